/*
 * Handles a tap on the roulette screen's exit arrow. It plays the level transition, removes itself
 * so repeat taps are ignored, plays footsteps, then requests scene level + 1, which is 36 with the
 * default level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class RouletteArrowClickListener extends ClickListener {
	final RouletteScreen screen;

	RouletteArrowClickListener(RouletteScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.level, screen.doorRegions, screen.camera);
		screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.level + 1);
	}
}
