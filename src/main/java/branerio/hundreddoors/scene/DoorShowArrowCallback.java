/*
 * Runs when DoorScene's door tween ends; it reaches the scene through the listener and calls
 * showArrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorShowArrowCallback implements TweenCallback {
	final ButtonClickListener listener;

	DoorShowArrowCallback(ButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(int resultType, ActionResult result) {
		listener.scene.showArrow();
	}
}
