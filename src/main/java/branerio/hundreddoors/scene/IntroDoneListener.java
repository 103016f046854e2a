/*
 * Callback attached to the exit arrow's fade-in in DoorSequenceScene; its handler has an empty
 * body, so the end of the fade triggers nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IntroDoneListener implements TweenCallback {

  final DoorSequenceScene scene;

  IntroDoneListener(DoorSequenceScene scene) {
    this.scene = scene;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
  }
}
