/*
 * Click handler for the arrow that scene 71 reveals after its doors open. It plays the level
 * transition, then footsteps, and moves on to the following scene.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener16 extends ClickListener {
  final DoorPuzzleScene7 scene;

  ArrowClickListener16(DoorPuzzleScene7 scene) {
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
    // The listener detaches itself first, so later clicks on the arrow no longer start another
    // transition and scene change.
    this.scene.arrowImage.removeListener(this);
    SoundManager.getInstance().playFootsteps();
    SceneManager.getInstance().showScene(this.scene, this.scene.sceneId + 1);
  }
}
