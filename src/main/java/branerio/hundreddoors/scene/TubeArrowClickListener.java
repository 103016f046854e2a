/*
 * Handles a tap on TubeDoorScreen's exit arrow by starting the level transition and requesting the
 * scene one above the screen's sceneNumber.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class TubeArrowClickListener
  extends ClickListener
{
  final TubeDoorScreen screen;
  
  TubeArrowClickListener(TubeDoorScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y)
  {
    SceneUtils.showLevelTransition(this.screen.stage, this.screen.world, this.screen.sceneNumber, this.screen.doorFrames, this.screen.camera);
    
    // Detaching itself first keeps a second tap from starting another transition and scene
    // request.
    this.screen.arrowImage.removeListener(this);
    
    SoundManager.getInstance().playFootsteps();
    SceneManager.getInstance().showScene(this.screen, this.screen.sceneNumber + 1);
  }
}
