/*
 * Completion callback for the door tweens; it calls buildIntro on the CombinationScene reached
 * through the button listener.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class CombinationSuccessListener implements TweenCallback {
  final CombinationButtonListener owner;

  CombinationSuccessListener(CombinationButtonListener p) {
    owner = p;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    owner.owner.buildIntro();
  }
}
