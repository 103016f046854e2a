/*
 * Callback for the levels button's press tween; it asks the SceneManager singleton to show a
 * scene, passing the menu and 0.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LevelsButtonCallback implements TweenCallback {
  final LevelsButtonListener listener;

  LevelsButtonCallback(LevelsButtonListener listener) {
    this.listener = listener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    SceneManager.getInstance().showScene(listener.menu, 0);

  }
}
