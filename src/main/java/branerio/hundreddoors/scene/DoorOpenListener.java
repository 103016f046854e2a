package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Called when the door has finished opening
 */

class DoorOpenListener implements TweenCallback {
	final DoorScreen owner;

	/**
	 * Creates new DoorOpenListener
	 * 
	 * @param aOwner
	 */
	DoorOpenListener(DoorScreen aOwner) {
		owner = aOwner;
	}

	/**
	 * Runs when both door tweens have finished, and only then is the next-level arrow shown.
	 */
	@Override
	public void onEvent(int type, ActionResult source) {
		// reveal next level arrow
		owner.animateArrowIn();

	}

}
