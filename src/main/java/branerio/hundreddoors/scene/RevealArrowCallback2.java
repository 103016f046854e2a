package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Tween callback used to trigger display of the arrow image. 
 */
class RevealArrowCallback2 implements TweenCallback
{
	final DoorPuzzleScreen owner;
	
	RevealArrowCallback2(DoorPuzzleScreen target)
	{
		owner = target;
	}
	
	/**
	 * Reveal the arrow once the door has opened. 
	 */
	@Override
	public void onEvent(int type, ActionResult source)
	{
		// Runs once both door tweens end. The notes are disabled by then, so it is not triggered
		// again.
		owner.revealArrow();
	}

}
