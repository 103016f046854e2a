/*
 * Callback for the arrow fade-in in IvyKnifeScene.showArrow; onEvent does nothing, so the fade
 * ending triggers no action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IvySceneNoopCallback implements TweenCallback {
	final IvyKnifeScene screen;

	IvySceneNoopCallback(IvyKnifeScene screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
