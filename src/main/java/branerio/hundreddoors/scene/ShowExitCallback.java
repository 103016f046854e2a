/*
 * Callback on the slot level's door timeline. For any event, it asks the listener's SlotScreen to
 * show the exit.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ShowExitCallback implements TweenCallback {
	final SlotClickListener owner;

	ShowExitCallback(SlotClickListener clickListener) {
		this.owner = clickListener;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		owner.owner.showExit();
	}
}
