/*
 * Tween callback for LightSwitchScene that ignores every event; it stores the scene but never uses
 * it.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

// Dummy
class IgnoreResultListener implements TweenCallback {
	final LightSwitchScene scene;

	IgnoreResultListener(LightSwitchScene scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int arg0, ActionResult arg1) { }
}
