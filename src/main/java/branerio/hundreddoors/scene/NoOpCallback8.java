/*
 * Tween callback whose onEvent does nothing; it only keeps a reference to the painting screen.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback8 implements TweenCallback {
	final PaintingScreen screen;

	NoOpCallback8(PaintingScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult r) {
	}
}
