package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * A click handler for a LevelTenScreen's arrow. It reads the screen's stage, world, level, door
 * frames and camera directly to play the level transition, then shows scene level+1.
 */
class ScreenExitListener extends ClickListener
{
	final LevelTenScreen screen;
	
	ScreenExitListener(final LevelTenScreen levelTenScreen) {
		this.screen = levelTenScreen;
	}
	
	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		SceneUtils.showLevelTransition(this.screen.stage, this.screen.world, this.screen.level, this.screen.doorFrames, this.screen.camera);
		// Removing itself from the arrow stops a repeat tap from running the transition and scene
		// switch twice.
		this.screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(this.screen, this.screen.level + 1);
	}
}
