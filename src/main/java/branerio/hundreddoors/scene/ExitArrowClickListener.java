/*
 * On a tap of the exit arrow it starts the level transition and removes itself, so further taps do
 * nothing. It then plays footsteps and asks SceneManager for scene sceneNumber + 1, which is 17.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ExitArrowClickListener extends ClickListener {

  final DoorSequenceScene scene;

  ExitArrowClickListener(DoorSequenceScene scene) {
    this.scene = scene;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SceneUtils.showLevelTransition(scene.stage,
        scene.world,
        scene.sceneNumber,
        scene.regionsTextureDoor,
        scene.camera);
    scene.imgArrow.removeListener(this);

    SoundManager.getInstance().playFootsteps();
    SceneManager.getInstance().showScene(scene, scene.sceneNumber + 1);
  }
}
