/*
 * Tween callback that, when its timeline reports an event, calls animateArrow on the owning
 * PuzzleScreen3.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SceneEndListener implements TweenCallback {
  final PuzzleScreen3 owner;

  SceneEndListener(PuzzleScreen3 owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
    this.owner.animateArrow();
  }
}
