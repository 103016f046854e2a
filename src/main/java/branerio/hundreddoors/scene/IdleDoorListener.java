package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Called when the arrow has faded in, does nothing
 */

class IdleDoorListener implements TweenCallback {
	final DoorScreen owner;

	/**
	 * Creates new IdleDoorListener
	 * 
	 * @param aOwner
	 */
	IdleDoorListener(DoorScreen aOwner) {
		owner = aOwner;
	}

	/**
	 * Completion callback for the arrow fade-in. It takes no action and never reads owner.
	 */
	@Override
	public void onEvent(int type, ActionResult source) {
		// idle, no pending actions
	}

}
