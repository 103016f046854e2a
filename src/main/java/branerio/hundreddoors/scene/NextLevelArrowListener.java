/*
 * Click handler for the door puzzle's arrow: it starts the level transition, plays footsteps and
 * switches to the screen for level + 1, which is 30 here.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelArrowListener extends ClickListener {
	final DoorPuzzleScene2 scene;

	NextLevelArrowListener(DoorPuzzleScene2 scene) {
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
