/*
 * Handles a click on the DoorPuzzleScreen6 arrow by playing the level transition and the footsteps
 * sound, then switching to the scene numbered one past sceneN.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class LevelAdvanceListener extends ClickListener
{
	final DoorPuzzleScreen6 level;

	LevelAdvanceListener (DoorPuzzleScreen6 level)
	{
		this.level = level;
	}

	@Override
	public void clicked (InputEvent event, float x, float y)
	{
		SceneUtils.showLevelTransition (level.stage, level.world, level.sceneN, level.portaR, level.camera);
		// Removing itself keeps repeat clicks from starting another transition.
		level.arrowImage.removeListener (this);
		SoundManager.getInstance ().playFootsteps ();
		SceneManager.getInstance ().showScene (level, level.sceneN + 1);
	}
}
