/*
 * On a tap, starts the level transition with the screen's doorRegions and camera, removes itself
 * from arrow, plays footsteps and requests level levelNumber + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelClick extends ClickListener {
	final DoorsPuzzleScreen screen;

	NextLevelClick(DoorsPuzzleScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x,
	float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world,
		screen.levelNumber, screen.doorRegions,
		screen.camera);

		screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.levelNumber + 1);
	}
}
