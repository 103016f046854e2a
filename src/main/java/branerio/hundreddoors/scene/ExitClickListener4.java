/*
 * On a tap of the exit arrow, plays the level transition and footsteps, then asks SceneManager for
 * the scene after this one (64 for scene 63).
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ExitClickListener4 extends ClickListener {

	final DoorPuzzleScene6 scene;

	ExitClickListener4(DoorPuzzleScene6 scene) {
		this.scene = scene;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
      SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneNumber, scene.portaRegions, scene.camera);
      // Removing itself means a second tap during the transition cannot request the next scene
      // again.
      scene.arrowImage.removeListener(this);
      SoundManager.getInstance().playFootsteps();
      SceneManager.getInstance().showScene(scene, scene.sceneNumber + 1);
    }
}
