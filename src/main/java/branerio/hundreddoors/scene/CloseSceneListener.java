package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Closes the owner scene when the sequence completes
 */

class CloseSceneListener implements TweenCallback {
	final DoorSequenceCallback callback;

	/**
	 * Creates new CloseSceneListener
	 * 
	 * @param aCallback
	 */
	CloseSceneListener(DoorSequenceCallback aCallback) {
		callback = aCallback;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// Runs when the attached tween sequence completes, and the scene closed is the owner held
		// by the callback.
		callback.owner.showArrow();
	}
}
