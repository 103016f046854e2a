/*
 * Handles a click on the lens level's arrow by playing the level transition and the footsteps
 * sound, then switching to the scene numbered one past the current level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowAdvanceListener extends ClickListener
{
	final LensLevelScreen screen;

	ArrowAdvanceListener (LensLevelScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked (InputEvent event, float x, float y)
	{
		SceneUtils.showLevelTransition (screen.stage, screen.world, screen.levelNumber, screen.doorFrames, screen.camera);
		// Once this listener is removed from the arrow, further clicks during the transition no
		// longer reach it.
		screen.arrow.removeListener (this);
		SoundManager.getInstance ().playFootsteps ();
		SceneManager.getInstance ().showScene (screen, screen.levelNumber + 1);
	}
}
