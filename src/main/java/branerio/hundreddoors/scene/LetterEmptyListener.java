/*
 * Completion callback for LetterScene's delayed arrow tween; onEvent does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LetterEmptyListener implements TweenCallback {
  final LetterScene owner;

  LetterEmptyListener(LetterScene p) {
    owner = p;
  }

  @Override
  public void onEvent(int type, ActionResult source) {}
}
