/*
 * Tween callback attached to the arrow's fade-in timeline in scene 72; it ignores the event and
 * result it receives.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ObjectNoOpListener implements TweenCallback {
  final ObjectPuzzleScene scene;

  ObjectNoOpListener(ObjectPuzzleScene scene) {
    this.scene = scene;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
  }
}
