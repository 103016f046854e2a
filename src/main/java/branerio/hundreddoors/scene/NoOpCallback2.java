/*
 * Tween callback for the wheel-lock arrow fade. onEvent ignores every event, so the object only
 * holds its scene.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback2 implements TweenCallback {
	final WheelLockScene scene;

	NoOpCallback2(WheelLockScene scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {}
}
