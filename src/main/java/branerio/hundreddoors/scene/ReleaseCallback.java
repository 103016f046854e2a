/*
 * Tween callback for the end of the ball's slide after a shake; it only plays the metal click
 * sound.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;

class ReleaseCallback implements TweenCallback {
	final PaintingScreen screen;

	ReleaseCallback(PaintingScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult r) {
		SoundManager.getInstance().playMetalClick();
	}
}
