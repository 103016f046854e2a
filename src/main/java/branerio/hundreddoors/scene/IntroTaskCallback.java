/*
 * Closes the touch window that IntroTask opened: when the appearance sequence calls back,
 * zanzaImage stops taking touches until the next run.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IntroTaskCallback implements TweenCallback {
  IntroTaskCallback(IntroTask introTask) {
    task = introTask;
  }

  final IntroTask task;

  @Override
  public void onEvent(int type, ActionResult result) {
    task.scene.zanzaImage.setTouchable(Touchable.disabled);
  }
}
