/*
 * Tween callback that calls showArrow on the LevelTenScreen it holds whenever it receives an
 * event.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ResetCallback implements TweenCallback {
	ResetCallback(LevelTenScreen atScene) {
		this.screen = atScene;
	}

	final LevelTenScreen screen;

	@Override
	public void onEvent(int type, ActionResult source) {
		screen.showArrow();
	}
}
