/*
 * Tween callback bound to a button-sequence scene; its event handler is empty, so firing it
 * changes nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorCallback implements TweenCallback
{
	final ButtonSequenceScene door;

	DoorCallback (ButtonSequenceScene door)
	{
		this.door = door;
	}

	@Override
	public void onEvent (int type, ActionResult source)
	{

	}
}
