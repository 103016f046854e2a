/*
 * Callback on the wheel-lock door-opening sequence. It reaches the scene through the stored button
 * listener and calls revealArrow for any event type.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class WheelDoorCallback implements TweenCallback {
	final ButtonClickListener2 buttonListener;

	WheelDoorCallback(ButtonClickListener2 buttonListener) {
		this.buttonListener = buttonListener;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// Fora apparire la freccia
		this.buttonListener.scene.revealArrow();
	}
}
