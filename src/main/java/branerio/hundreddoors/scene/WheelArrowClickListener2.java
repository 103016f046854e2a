/*
 * Handles a tap on the exit arrow of the level-48 wheel scene. It starts the level transition,
 * unhooks itself, plays footsteps and asks for the next level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class WheelArrowClickListener2 extends ClickListener {
	/** Riferimento alla scena di origine. */
	final WheelPuzzleScene scene;

	/**
	 * Costruttore interno.
	 * @param scene		Riferimento alla scena di origine.
	 */
	WheelArrowClickListener2(WheelPuzzleScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.level, scene.portaRegions, scene.camera);
		// Removed so that repeated taps on the arrow do nothing more.
		scene.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		// WheelPuzzleScene's level is 48, so this requests level 49.
		SceneManager.getInstance().showScene(scene, scene.level+1);
	}
}
