/*
 * Handles a click on DoorSequenceScene2's arrow: it plays the level transition with doorRegions
 * and the camera, removes itself so it fires only once, plays footsteps and asks SceneManager for
 * scene sceneId + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class LevelExitClickListener extends ClickListener {
  final DoorSequenceScene2 owner;

  LevelExitClickListener(DoorSequenceScene2 scene) {
    owner = scene;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SceneUtils.showLevelTransition(owner.stage, owner.world, owner.sceneId, owner.doorRegions, owner.camera);
    owner.arrow.removeListener(this);
    SoundManager.getInstance().playFootsteps();
    SceneManager.getInstance().showScene(owner, owner.sceneId + 1);
  }
}
