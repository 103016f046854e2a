/*
 * Callback for the arrow fade-in in RopeDoorScene.showArrow; onEvent does nothing, so the fade
 * ending triggers no action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class RopeSceneNoopCallback implements TweenCallback {
	final RopeDoorScene screen;

	RopeSceneNoopCallback(RopeDoorScene screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
