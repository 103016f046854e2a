package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Called when the door has finished opening
 */

class MirrorDoorOpenListener implements TweenCallback {
	final DigitClickListener listener;

	/**
	 * Creates new MirrorDoorOpenListener
	 * 
	 * @param aListener
	 */
	MirrorDoorOpenListener(DigitClickListener aListener) {
		listener = aListener;
	}

	/**
	 * Reaches the screen through the owner of the digit listener, and runs once both door tweens
	 * finish.
	 */
	@Override
	public void onEvent(int type, ActionResult source) {
		// reveal next level arrow
		listener.owner.animateArrowIn();

	}

}
