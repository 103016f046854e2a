/*
 * Callback fired when DoorClickListener's door-opening tween ends; it reaches the scene through
 * that listener and calls showArrow to bring in the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SequenceDoneListener implements TweenCallback {

  final DoorClickListener clickListener;

  SequenceDoneListener(DoorClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    clickListener.scene.showArrow();
  }
}
