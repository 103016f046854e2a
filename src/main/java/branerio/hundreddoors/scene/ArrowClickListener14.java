/*
 * Handles a click on the painting screen's arrow. It plays the level transition, removes itself so
 * a repeated click cannot fire twice, plays footsteps and asks SceneManager for the level after
 * this one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener14 extends ClickListener {
	final PaintingScreen screen;

	ArrowClickListener14(PaintingScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.level,
				screen.frames, screen.camera);

		screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.level + 1);
	}
}
