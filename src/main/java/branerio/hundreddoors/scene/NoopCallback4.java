/*
 * Tween callback holding a DoorsPuzzleScreen; its onEvent ignores the event and does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoopCallback4 implements TweenCallback {
	final DoorsPuzzleScreen screen;

	NoopCallback4(DoorsPuzzleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
