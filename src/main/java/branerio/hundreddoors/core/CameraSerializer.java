/*
 * Tween accessor for an OrthographicCamera: type 2 is zoom and type 1 is rotation. Rotation is
 * never read from the camera. The accessor keeps the last value it set in lastRotation and applies
 * each new value as a difference through rotate. An instance therefore tracks one camera, and
 * rotations applied to it elsewhere are not reflected.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.graphics.OrthographicCamera;
import branerio.hundreddoors.TweenAccessor;

public class CameraSerializer implements TweenAccessor {

  float lastRotation = 0;

  public int getValues(OrthographicCamera target, int tweenType, float[] returnValues) {
    int returnValuesSize;

    switch (tweenType) {

    case 2: // zoom
      returnValues[0] = target.zoom;
      returnValuesSize = 1;
      break;

    case 1: // rotation
      returnValues[0] = lastRotation;
      returnValuesSize = 1;
      break;


    default:

      returnValuesSize = -1;
      assert false;
    }

    return returnValuesSize;
  }

  public void setValues(OrthographicCamera target, int tweenType, float[] newValues) {
    switch (tweenType) {

    case 2: // zoom
      target.zoom = newValues[0];
      break;

    case 1: // rotation, applied as the difference to the last value

      // Going from 30 to 45 rotates by 15, then lastRotation becomes 45.
      float rotation = newValues[0]- lastRotation;
      target.rotate(rotation);

      lastRotation = newValues[0]; 
      break;


    default:
      assert false;
      break;
    }
  }

  @Override
  public int getValues(Object target, int tweenType, float[] returnValues) {
    return getValues((OrthographicCamera) target, tweenType, returnValues);
  }

  @Override
  public void setValues(Object target, int tweenType, float[] newValues) {
    setValues((OrthographicCamera) target, tweenType, newValues);
  }
}
