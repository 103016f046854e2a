/*
 * Click handler on SequenceDoorScene's exit arrow that plays the level transition and footsteps,
 * then asks SceneManager for the next scene.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ExitSceneListener extends ClickListener {

	ExitSceneListener(SequenceDoorScene scene1) {
		scene = scene1;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneId, scene.doorRegions, scene.camera);
		// Removed from the arrow straight away, so another click cannot start a second transition.
		// Then 80 + 1 requests scene 81, the id DialDoorScene uses.
		scene.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(scene, scene.sceneId + 1);
	}
	
	final SequenceDoorScene scene;
}
