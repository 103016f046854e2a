/*
 * Tween callback that, on any event, reaches the door screen through the stored door-open callback
 * and shows its next-level button.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ButtonRevealCallback implements TweenCallback {
	final DoorOpenCallback2 callback;

	ButtonRevealCallback(DoorOpenCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		DoorLevelScreen screen = callback.screen;
		screen.showNextButton();
	}
}
