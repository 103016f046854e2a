/*
 * Completion callback for the numbersImage fade chain started by DoorFadeInCallback; onEvent is
 * empty, so the chain ends with no further action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorFadeEndCallback implements TweenCallback {
	final DoorFadeInCallback callback;

	DoorFadeEndCallback(DoorFadeInCallback doorFadeInCallback) {
		this.callback = doorFadeInCallback;
	}

	@Override
	public void onEvent(int i, ActionResult actionResult) {
	}
}
