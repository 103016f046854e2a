/*
 * Flips the stored sound setting when the sound button's tween reports back, and swaps the button
 * to soundFrames[0] when the setting goes off or [1] when it goes on, matching how MenuScreen.show
 * picks the first frame.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class SoundToggleCallback implements TweenCallback {
  final SoundToggleListener listener;

  SoundToggleCallback(SoundToggleListener listener) {
    this.listener = listener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {

    // Turning sound off pauses the music, and turning it on resumes the music before the setting
    // is stored.
    if (SceneUtils.isSoundEnabled()) {

      SceneUtils.setSoundEnabled(false);

      SoundManager.getInstance().pauseMusic();

      listener.menu.soundButton.setDrawable(new TextureRegionDrawable(
          listener.menu.soundFrames[0]));
    } else {
      SoundManager.getInstance().resumeMusic();

      SceneUtils.setSoundEnabled(true);

      listener.menu.soundButton.setDrawable(new TextureRegionDrawable(
          listener.menu.soundFrames[1]));
    }
  }
}
