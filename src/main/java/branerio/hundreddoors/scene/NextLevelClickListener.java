/*
 * Click handler for LightSwitchScene's arrow. It plays the level transition using the scene's
 * stage, world, currentScene and door regions, then detaches itself from imgArrow so further
 * clicks there do not repeat it. Finally it plays footsteps and asks SceneManager for scene
 * currentScene + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelClickListener extends ClickListener {
	final LightSwitchScene scene;

	NextLevelClickListener(LightSwitchScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.currentScene, scene.regionsTextureDoor, scene.camera);
		scene.imgArrow.removeListener(this);
		
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(scene, scene.currentScene + 1);
	}
}
