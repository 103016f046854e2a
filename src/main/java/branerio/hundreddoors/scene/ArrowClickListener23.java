/*
 * Handles a click on the puzzle scene's arrow. It plays the level transition with the scene's
 * stage, world, door frames and camera, and detaches itself so a repeat tap starts no second
 * transition. It then plays footsteps and asks SceneManager for scene sceneNumber + 1, so 98
 * becomes 99.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener23 extends ClickListener {
	final PuzzleScene scene;

	ArrowClickListener23(PuzzleScene puzzleScene) {
		this.scene = puzzleScene;
	}

	@Override
	public void clicked(InputEvent inputEvent, float f, float f2) {
		SceneUtils.showLevelTransition(this.scene.stage, this.scene.world, this.scene.sceneNumber, this.scene.doorFrames, this.scene.camera);
		this.scene.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(this.scene, this.scene.sceneNumber + 1);
	}
}
