/*
 * Handles a click on the PhoneShakeScreen arrow: runs the level transition, detaches itself so it
 * acts once, plays footsteps and asks SceneManager for scene sceneId + 1, which is 6 for sceneId
 * 5.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class PhoneNextListener extends ClickListener {

	final PhoneShakeScreen scene;
	
	PhoneNextListener(PhoneShakeScreen scene) {
		this.scene = scene;
	}
		
	@Override
	public void clicked(InputEvent event, float x, float y) {				
		SceneUtils. showLevelTransition(scene.stage, scene.world, scene.sceneId, scene.doorRegions, scene.camera);
		scene.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager. getInstance().showScene(scene, scene.sceneId + 1);
		
	}
}
