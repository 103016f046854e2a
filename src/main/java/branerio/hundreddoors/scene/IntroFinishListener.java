/*
 * Tween completion callback that calls showArrow on the scene of the SymbolClickListener2 it was
 * built with.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IntroFinishListener implements TweenCallback {
  final SymbolClickListener2 owner;

  IntroFinishListener(SymbolClickListener2 listener) {
    owner = listener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    owner.scene.showArrow();
  }
}
