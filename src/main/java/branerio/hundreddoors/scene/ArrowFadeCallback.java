/*
 * Callback registered on the arrow's first tween sequence in LightPuzzleScene; its handler does
 * nothing, and only the scene reference is kept.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowFadeCallback implements TweenCallback {
  ArrowFadeCallback(LightPuzzleScene lightScene) {
    scene = lightScene;
  }

  final LightPuzzleScene scene;

  @Override
  public void onEvent(int type, ActionResult result) {
  }
}
