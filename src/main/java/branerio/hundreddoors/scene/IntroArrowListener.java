/*
 * Click handler for the intro screen's arrow: it starts the level transition, plays footsteps and
 * switches to the screen for level + 1, which is 3 here.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class IntroArrowListener extends ClickListener {
	final IntroScene scene;

	IntroArrowListener(IntroScene scene) {
		super();
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.level, scene.doorFrames, scene.camera);
		// Removing itself keeps a repeated tap from starting the switch a second time.
		scene.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(scene, scene.level + 1);
	}
}
