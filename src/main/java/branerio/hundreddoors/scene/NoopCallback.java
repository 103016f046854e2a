/*
 * Tween callback for the exit fade-in whose onEvent ignores the event and the held screen.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoopCallback implements TweenCallback {
	final KeyPuzzleScreen owner;

	NoopCallback(KeyPuzzleScreen screen) {
		this.owner = screen;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
	}
}
