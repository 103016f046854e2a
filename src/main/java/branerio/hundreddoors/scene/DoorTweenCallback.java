/*
 * Called back by the door tween that DoorClickListener2 starts; it makes the rope scene show its
 * arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorTweenCallback implements TweenCallback {
	final DoorClickListener2 owner;

	DoorTweenCallback(DoorClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		owner.screen.showArrow();
	}
}
