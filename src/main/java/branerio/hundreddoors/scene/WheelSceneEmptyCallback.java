/*
 * Callback for the wheel scene's arrow fade-in; it keeps the scene reference but ignores every
 * event.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class WheelSceneEmptyCallback implements TweenCallback {
	final WheelPuzzleScene scene;

	WheelSceneEmptyCallback(WheelPuzzleScene scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// non fa nulla
	}

}
