/*
 * Empty tween callback for DoorPuzzleScreen's arrow fade-in. It keeps the screen reference, but
 * onEvent does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Tween callback used as placeholder.
 */
class NoOpCallback4 implements TweenCallback
{
	final DoorPuzzleScreen owner;
	
	NoOpCallback4(DoorPuzzleScreen target)
	{
		owner = target;
	}
	
	/**
	 * Does nothing.
	 */
	@Override
	public void onEvent(int type, ActionResult source)
	{
	}
}
