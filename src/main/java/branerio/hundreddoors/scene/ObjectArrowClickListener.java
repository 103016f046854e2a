/*
 * Click handler for the arrow of scene 72. It plays the level transition and footsteps, then asks
 * the scene manager for the scene after 72.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ObjectArrowClickListener extends ClickListener {
  final ObjectPuzzleScene scene;

  ObjectArrowClickListener(ObjectPuzzleScene scene) {
    super();
    this.scene = scene;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SceneUtils.showLevelTransition(
      this.scene.stage,
      this.scene.world,
      this.scene.sceneId,
      this.scene.doorRegions,
      this.scene.camera);
    // Removing itself keeps repeated clicks from starting the transition and scene change again.
    this.scene.arrowImage.removeListener(this);

    SoundManager.getInstance().playFootsteps();

    SceneManager.getInstance().showScene(this.scene, this.scene.sceneId + 1);
  }
}
