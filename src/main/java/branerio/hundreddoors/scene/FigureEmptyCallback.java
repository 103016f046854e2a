/*
 * The tween callback for the shake level's arrow fade-in; onEvent is empty, so the end of the fade
 * starts no further action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class FigureEmptyCallback implements TweenCallback {
	final ShakeDoorScreen screen;

	@Override
	public void onEvent(int type, ActionResult obj) {
		
	}

	FigureEmptyCallback(ShakeDoorScreen shakedoorscreen) {
		screen = shakedoorscreen;
		
	}
}
