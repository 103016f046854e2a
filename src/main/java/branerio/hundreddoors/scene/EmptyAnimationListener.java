/*
 * Completion callback for the play button's press tween; onEvent does nothing, so the end of that
 * tween triggers no action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyAnimationListener implements TweenCallback {
  final PlayAnimationClickListener owner;

  EmptyAnimationListener(PlayAnimationClickListener listener) {
    owner = listener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {}
}
