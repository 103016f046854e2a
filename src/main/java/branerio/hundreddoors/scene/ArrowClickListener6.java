/*
 * Reacts to a tap on the doors scene's arrow. It runs the level transition, plays footsteps and
 * shows the scene one number higher (42 gives 43).
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener6 extends ClickListener {
	ArrowClickListener6(DoorsScreen doors) {
		this.scene = doors;
	}

	final DoorsScreen scene;

	@Override
	public void clicked(InputEvent event, float x, float y) {

		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneNumber,
				scene.doorFrames, scene.camera);
		// Detaching the listener means later taps on the arrow cannot start another advance.
		scene.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(scene, scene.sceneNumber + 1);
	}
}
