/*
 * Handles a click on the figure screen's arrow. It starts the level transition with the screen's
 * door regions and camera, plays footsteps, then requests the scene one above the current one, 95
 * → 96.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class FigureNextLevelListener2 extends ClickListener {
	final FigurePuzzleScreen screen;

	FigureNextLevelListener2(FigurePuzzleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneNumber, screen.portaRegions, screen.camera);
		// Detached after the first click, so a repeated tap cannot start the transition and scene
		// change a second time.
		screen.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.sceneNumber + 1);
	}
}
