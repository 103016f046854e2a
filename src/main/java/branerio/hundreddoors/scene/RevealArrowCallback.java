/*
 * Callback on the heart-hat door-opening sequence. It reaches the scene through the stored
 * listener and calls revealArrow for any event type.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class RevealArrowCallback implements TweenCallback {
	final DoorClickListener3 doorListener;

	RevealArrowCallback(DoorClickListener3 doorListener) {
		this.doorListener = doorListener;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// Fora apparire la freccia
		this.doorListener.scene.revealArrow();
	}
}
