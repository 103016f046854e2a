/*
 * Tween callback attached to the arrow's fade-in timeline in scene 71; it ignores the event and
 * result it receives.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowNoOpListener implements TweenCallback {
  final DoorPuzzleScene7 scene;

  ArrowNoOpListener(DoorPuzzleScene7 scene) {
    this.scene = scene;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
  }
}
