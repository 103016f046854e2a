/*
 * Callback for the play button's press tween: it stops the music, then asks SceneManager to show a
 * scene for SceneUtils.getLevel, the same value MenuScreen uses to pick the play button's frame.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class PlayButtonCallback implements TweenCallback {
  final PlayButtonListener listener;

  PlayButtonCallback(PlayButtonListener listener) {
    this.listener = listener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {

    SoundManager.getInstance().stopMusic();

    SceneManager.getInstance().showScene(listener.menu, SceneUtils.getLevel());
  }
}
