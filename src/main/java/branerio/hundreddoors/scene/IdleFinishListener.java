/*
 * Tween callback that holds a DoorSequenceScene2, but its onEvent ignores its arguments and does
 * nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IdleFinishListener implements TweenCallback {
  final DoorSequenceScene2 owner;

  IdleFinishListener(DoorSequenceScene2 scene) {
    owner = scene;
  }

  @Override
  public void onEvent(int type, ActionResult source) {}
}
