/*
 * Callback attached to the entrance arrow's fade-in. Its onEvent does nothing, so the finished
 * fade starts no further action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EntranceEmptyCallback implements TweenCallback {
	private final EntranceScreen screen;

	EntranceEmptyCallback(EntranceScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
	}
}
