package branerio.hundreddoors;

/**
 * Tween callback interface.<br/>
 * 
 */
public interface TweenCallback
{
   /**
    * Called by a tween when an event occurs.
    * 
    * @param type
    *           The event type.
    * @param source
    *           The tween calling the callback.
    */
   public void onEvent(int type, ActionResult source);
}
