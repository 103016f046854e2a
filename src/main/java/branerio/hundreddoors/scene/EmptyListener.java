/*
 * Tween callback that does nothing on any event, for places that need a callback with no
 * follow-up.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyListener implements TweenCallback
{
	final DoorSelectScreen owner;
	
	EmptyListener( DoorSelectScreen screen )
	{
		owner = screen;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) 
	{
		return;
	}
}
