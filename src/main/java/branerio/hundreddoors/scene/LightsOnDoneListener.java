/*
 * Callback for the end of LightSwitchScene's door-opening tween; it calls showArrow, so the exit
 * arrow appears only after the leaves finish folding.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LightsOnDoneListener implements TweenCallback {

  final LightSwitchScene scene;

  LightsOnDoneListener(LightSwitchScene scene) {
    this.scene = scene;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    scene.showArrow();
  }
}
