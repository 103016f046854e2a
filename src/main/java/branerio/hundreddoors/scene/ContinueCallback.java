/*
 * Tween callback that runs after the rug1 branch's door animation ends and makes the painting
 * screen reveal its pulsing exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ContinueCallback implements TweenCallback {
	final PaintingScreen screen;

	ContinueCallback(PaintingScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult r) {
		screen.animateArrow();
	}
}
