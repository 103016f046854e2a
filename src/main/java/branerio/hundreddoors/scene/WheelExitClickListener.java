/*
 * Handles a tap on scene 65's exit arrow. It starts the level transition and removes itself so
 * later taps do nothing. It then plays footsteps and asks for sceneNumber + 1, which here is 66.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class WheelExitClickListener extends ClickListener {
  final WheelDoorScreen screen;

  WheelExitClickListener(WheelDoorScreen screen) {
    this.screen = screen;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneNumber, screen.portaRegions, screen.camera);
    screen.exitImage.removeListener(this);
    
    SoundManager.getInstance().playFootsteps();
    SceneManager.getInstance().showScene(screen, screen.sceneNumber + 1);
  }
}
