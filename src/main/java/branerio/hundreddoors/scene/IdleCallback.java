/*
 * Tween callback whose onEvent ignores both the event and the screen it holds.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IdleCallback implements TweenCallback {
	final SlotScreen owner;

	IdleCallback(SlotScreen screen) {
		this.owner = screen;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
	}
}
