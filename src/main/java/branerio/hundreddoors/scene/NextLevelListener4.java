/*
 * Clicking the arrow starts the level transition effect and footsteps, then moves from the door
 * puzzle to the next level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelListener4 extends ClickListener {
	final DoorPuzzleScreen4 screen;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.levelNumber,
				screen.doorRegions, screen.camera);
		// Removing itself makes the listener act only once, so a second click during the
		// transition does nothing.
		screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		// Asks for levelNumber + 1, so level 75 leads to 76.
		SceneManager.getInstance().showScene(screen, screen.levelNumber + 1);
	}

	NextLevelListener4(DoorPuzzleScreen4 doorpuzzlescreen4) {
		super();
		screen = doorpuzzlescreen4;
	}
}
