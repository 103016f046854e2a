/*
 * Called back by the door tween that LampClickListener starts; it makes IvyKnifeScene show its
 * arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LampTweenCallback implements TweenCallback {
	final LampClickListener owner;

	LampTweenCallback(LampClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		owner.screen.showArrow();
	}
}
