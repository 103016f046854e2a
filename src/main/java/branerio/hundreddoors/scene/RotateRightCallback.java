package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Tween callback that updates the slot order after a right rotation.
 */
class RotateRightCallback implements TweenCallback
{
	final NoteClickListener owner;

	RotateRightCallback(NoteClickListener target)
	{
		owner = target;
	}

	/**
	 * Updates the index of the slots being moved by their indices.
	 */
	@Override
	public void onEvent(int type, ActionResult action)
	{
		// Rotates slots 1 to 4 right by one to match the animation; slot 0 is unchanged. {0, 1, 2,
		// 3, 4} becomes {0, 4, 1, 2, 3}.
		int temp = owner.owner.slotOrder[4];
		owner.owner.slotOrder[4] = owner.owner.slotOrder[3];
		owner.owner.slotOrder[3] = owner.owner.slotOrder[2];
		owner.owner.slotOrder[2] = owner.owner.slotOrder[1];
		owner.owner.slotOrder[1] = temp;
		owner.owner.checkSolution();
		// Cleared after the check, so taps stay blocked until a solved row has been disabled.
		owner.owner.busy = false;
	}
}
