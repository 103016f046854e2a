/*
 * Fires after both door halves have collapsed and reveals the exit arrow through the owning
 * callback's puzzle screen.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorOpenFinishedCallback implements TweenCallback {
	final DoorOpenCallback parent;

	DoorOpenFinishedCallback(DoorOpenCallback callback) {
		this.parent = callback;
	}

	@Override
	public void onEvent(int i, ActionResult actionresult) {
		parent.screen.showArrow();
	}
}
