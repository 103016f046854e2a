/*
 * Reads and writes scene2d Actor properties as float arrays for tweening, keyed by an integer
 * tween type: 1 position, 2 center, 3 scale, 4 rotation, 5 alpha and 6 color. The Object overloads
 * cast to Actor and delegate to the typed methods, so a target that is not an Actor throws
 * ClassCastException. getValues returns how many slots it filled, so the array must hold at least
 * three floats for color.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import branerio.hundreddoors.TweenAccessor;

/**
 * Helper class to serialize objects into tweenable values.
 *
 */
public class ActorSerializer implements TweenAccessor {

  /**
   * Returns the count written, or -1 for an unknown type; the assert before that only fires when
   * assertions are enabled.
   */
  public int getValues(Actor target, int tweenType, float[] returnValues) {
    int returnValuesSize;

    switch (tweenType) {
    case 1: // position
      returnValues[0] = target.getX();
      returnValues[1] = target.getY();
      returnValuesSize = 2;
      break;

    case 2: // center
      // The center is the lower-left corner plus half the size, so an actor at x=10 with width 40
      // reads 30.
      returnValues[0] = target.getX() + target.getWidth() / 2;
      returnValues[1] = target.getY() + target.getHeight() / 2;
      returnValuesSize = 2;
      break;

    case 3: // scale
      // Labels report their font scale instead of the actor scale, so a scale tween resizes the
      // text rather than transforming the actor.
      if (target instanceof Label) {
        Label label = (Label) target;
        returnValues[0] = label.getFontScaleX();
        returnValues[1] = label.getFontScaleY();
      } else {
        returnValues[0] = target.getScaleX();
        returnValues[1] = target.getScaleY();
      }
      returnValuesSize = 2;
      break;

    case 4: // rotation
      returnValues[0] = target.getRotation();
      returnValuesSize = 1;
      break;

    case 5: // alpha
      returnValues[0] = target.getColor().a;
      returnValuesSize = 1;
      break;


    case 6: // color
      returnValues[0] = target.getColor().r;
      returnValues[1] = target.getColor().g;
      returnValues[2] = target.getColor().b;
      returnValuesSize = 3;
      break;

    default:
      returnValuesSize = -1;
      assert false;
    }

    return returnValuesSize;
  }

  public void setValues(Actor target, int tweenType, float[] newValues) {
    switch (tweenType) {
    case 1: // position
      target.setPosition(newValues[0], newValues[1]);
      break;

    case 2: // center
      // This is the inverse of the center read: a center x of 30 on a width-40 actor sets x back
      // to 10.
      target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
      break;

    case 3: // scale
      if (target instanceof Label) {
        Label label = (Label) target;
        label.setFontScale(newValues[0], newValues[1]);
      }
      else
        target.setScale(newValues[0], newValues[1]);
      break;

    case 4: // rotation
      target.setRotation(newValues[0]);
      break;

    case 5: // alpha
      // Only the alpha channel changes, and RGB are kept from the current color; case 6 does the
      // reverse and keeps alpha.
      Color c = target.getColor();
      c.set(c.r, c.g, c.b, newValues[0]);
      target.setColor(c);
      break;

    case 6: // color
      c = target.getColor();
      c.set(newValues[0], newValues[1], newValues[2], c.a);
      target.setColor(c);
      break;

    default:
      assert false;
      break;
    }
  }

  @Override
  public int getValues(Object target, int tweenType, float[] returnValues) {
    return getValues((Actor) target, tweenType, returnValues);
  }

  @Override
  public void setValues(Object target, int tweenType, float[] newValues) {
    setValues((Actor) target, tweenType, newValues);
  }
}
