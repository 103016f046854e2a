/*
 * Flips the stored vibration setting when the vibration button's tween reports back, and swaps the
 * button to vibrationFrames[0] when the setting goes off or [1] when it goes on, the rule
 * MenuScreen.show uses. Unlike the sound toggle, it touches no audio.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SceneUtils;

class VibrationToggleCallback implements TweenCallback {
  final VibrationToggleListener listener;

  VibrationToggleCallback(VibrationToggleListener listener) {
    this.listener = listener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {

    if (SceneUtils.isVibrationEnabled()) {

      SceneUtils.setVibrationEnabled(false);

      listener.menu.vibrationButton
          .setDrawable(new TextureRegionDrawable(listener.menu.vibrationFrames[0]));
    } else {

      SceneUtils.setVibrationEnabled(true);

      listener.menu.vibrationButton
          .setDrawable(new TextureRegionDrawable(listener.menu.vibrationFrames[1]));
    }
  }
}
