/*
 * Tween callback for the heart-hat arrow fade. onEvent ignores every event, so the object only
 * holds its scene.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback implements TweenCallback {
	final HeartHatScene scene;

	NoOpCallback(HeartHatScene scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {}
}
