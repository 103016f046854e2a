package branerio.hundreddoors;

/**
 * Target accessor interface, to change your tweenable.<br/>
 * 
 */
public interface TweenAccessor
{
   /**
    * Gets one or many values from the target associated with the given
    * tween type.
    * 
    * @param target
    *           The target object of the tween.
    * @param tweenType
    *           A number identifying which values to read.
    * @param returnValues
    *           A place in which to store the return value
    * @return The number of values written.
    */
   public int getValues(Object target, int tweenType, float[] returnValues);

   /**
    * Sets one or many values of the target associated with the given tween type.
    * 
    * @param target
    *           The target object of the tween.
    * @param tweenType
    *           A number identifying which values to write.
    * @param newValues
    *           The new values.
    */
   public void setValues(Object target, int tweenType, float[] newValues);
}
