package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Called when the arrow has faded in, does nothing
 */

class IdleMirrorListener implements TweenCallback {
	final MirrorDoorScreen owner;

	/**
	 * Creates new IdleMirrorListener
	 * 
	 * @param aOwner
	 */
	IdleMirrorListener(MirrorDoorScreen aOwner) {
		owner = aOwner;
	}

	/**
	 * Completion callback for the arrow fade-in. It takes no action and never reads owner.
	 */
	@Override
	public void onEvent(int type, ActionResult source) {
		// do nothing

	}

}
