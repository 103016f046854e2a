/*
 * Tween completion callback that ignores its event; showWheelArrow gives it to the arrow fade-in,
 * which needs no follow-up.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class WheelEmptyListener implements TweenCallback {
	final WheelLockScreen screen;

			WheelEmptyListener(WheelLockScreen at) {
		this.screen = at;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// do nothing
	}
}
