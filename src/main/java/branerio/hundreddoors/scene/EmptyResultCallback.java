/*
 * Completion callback that does nothing, used where the tween API takes a callback, such as after
 * the level-three arrow tween.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyResultCallback implements TweenCallback {
	
	final LevelThreeScreen screen;
	
	EmptyResultCallback(LevelThreeScreen sc) {
		this.screen = sc;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
	}
}
