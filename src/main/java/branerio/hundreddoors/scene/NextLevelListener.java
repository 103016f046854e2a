/*
 * Handles a click on DoorScene's arrow. It starts the level transition with the scene's stage,
 * world, door frames and camera, and removes itself so only the first click acts. It then plays
 * footsteps and asks SceneManager for sceneIndex + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelListener extends ClickListener {

	final DoorScene scene;
	
	NextLevelListener(DoorScene scene){
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneIndex, scene.doorFrames, scene.camera);
		scene.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(scene, scene.sceneIndex + 1);
	}
}
