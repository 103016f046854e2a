/*
 * Handles a click on a Level97Screen's arrow. It plays the level transition from the screen's
 * stage, world, door frames and camera, removes itself so repeat taps do nothing, plays footsteps
 * and requests scene levelNumber + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ContinueClickListener extends ClickListener {
	final Level97Screen screen;

	ContinueClickListener(Level97Screen level97Screen) {
		this.screen = level97Screen;
	}

	@Override
	public void clicked(InputEvent inputEvent, float f, float f2) {
		SceneUtils.showLevelTransition(this.screen.stage, this.screen.world, this.screen.levelNumber, this.screen.doorFrames, this.screen.camera);
		this.screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(this.screen, this.screen.levelNumber + 1);
	}
}
