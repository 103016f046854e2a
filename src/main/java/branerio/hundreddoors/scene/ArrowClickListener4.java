/*
 * Handles a tap on the puzzle screen's exit arrow by playing the level transition and footsteps,
 * then requesting the scene for level + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener4 extends ClickListener {
	final PuzzleScreen screen;

	ArrowClickListener4(PuzzleScreen puzzle) {
		this.screen = puzzle;
	}

	@Override
	public void clicked(InputEvent inputevent, float f, float f1) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.level, screen.doorRegions, screen.camera);
		// Detached before the scene change, so a second tap during the transition cannot request
		// the next scene again.
		screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.level + 1);
	}
}
