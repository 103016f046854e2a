/*
 * Tween callback bound to a Level97Screen whose onEvent does nothing, so a tween given it just
 * completes.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PassiveTweenCallback implements TweenCallback {
	final Level97Screen screen;

	PassiveTweenCallback(Level97Screen level97Screen) {
		this.screen = level97Screen;
	}

	@Override
	public void onEvent(int i, ActionResult actionResult) {
	}
}
