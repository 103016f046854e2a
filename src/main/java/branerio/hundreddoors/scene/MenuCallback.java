/*
 * Tween callback holding a DoorPuzzleScreen6; its onEvent ignores the event and does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class MenuCallback implements TweenCallback {
	final DoorPuzzleScreen6 screen;

	MenuCallback(DoorPuzzleScreen6 screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
