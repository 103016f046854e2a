/*
 * Click handler that replays a button-sequence scene's solution as a hint, scheduling a
 * DoorSpinTask on a new timer with one repeat per solution step.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class DoorSpinStartListener extends ClickListener
{
	final ButtonSequenceScene door;

	DoorSpinStartListener (ButtonSequenceScene door)
	{
		this.door = door;
	}

	@Override
	public void clicked (InputEvent event, float x, float y)
	{
		// Starts only when no replay is running (lastPressed is -1), the scene isn't solved and
		// number panel slot 0 reports state 2.
		if (door.lastPressed != -1 || door.solved || NumberPanel.getInstance ().getState (0) != 2)
			return;

		SoundManager.getInstance ().playClick1 ();

		// Show each step of the solution in turn, one every half second
		door.timer = new Timer ();
		door.timer.scheduleTask (new DoorSpinTask (this), 0f, 0.5f, door.solution.length);
	}
}
