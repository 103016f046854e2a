/*
 * Runs when both level-96 doors finish their tween and shows the exit arrow, reaching the screen
 * through the OpenDoorsCallback3 that created it.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class FadeOutCallback implements TweenCallback {


  final OpenDoorsCallback3 owner;

  FadeOutCallback(OpenDoorsCallback3 owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(int i, ActionResult result) {
    owner.owner.showArrow();
  }

}
