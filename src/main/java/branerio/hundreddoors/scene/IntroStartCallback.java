/*
 * Completion handler for the letter screen's door-opening sequence started by DoorOpenCallback5.
 * It reaches that screen through its owner and shows the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IntroStartCallback implements TweenCallback {
	final DoorOpenCallback5 owner;

	IntroStartCallback(DoorOpenCallback5 owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		owner.screen.showArrow();
	}
}
