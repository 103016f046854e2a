/*
 * Runs when the door sequence started by FinalLightCallback calls back, and shows the exit arrow,
 * reaching the scene through that callback's scene field.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorsOpenedCallback5 implements TweenCallback {
  DoorsOpenedCallback5(FinalLightCallback finalLightCallback) {
    owner = finalLightCallback;
  }

  final FinalLightCallback owner;

  @Override
  public void onEvent(int type, ActionResult result) {
    owner.scene.showArrow();
  }
}
