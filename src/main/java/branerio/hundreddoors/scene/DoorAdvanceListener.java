/*
 * Handles a click on a button-sequence scene's arrow by playing the level transition and the
 * footsteps sound, then switching to the scene numbered one past the current one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class DoorAdvanceListener extends ClickListener
{
	final ButtonSequenceScene door;

	DoorAdvanceListener (ButtonSequenceScene door)
	{
		this.door = door;
	}

	@Override
	public void clicked (InputEvent event, float x, float y)
	{
		SceneUtils.showLevelTransition (door.stage, door.world, door.sceneNumber, door.doorFrames, door.camera);
		// Removing itself from the arrow keeps repeat clicks from starting a second transition.
		door.arrowImage.removeListener (this);
		SoundManager.getInstance ().playFootsteps ();
		SceneManager.getInstance ().showScene (door, door.sceneNumber + 1);
	}
}
