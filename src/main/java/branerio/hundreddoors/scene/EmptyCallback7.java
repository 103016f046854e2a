/*
 * The tween callback for the door puzzle's arrow fade-in; onEvent is empty, so the end of the fade
 * starts no further step.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback7 implements TweenCallback {
	final DoorPuzzleScreen4 screen;

	@Override
	public void onEvent(int type, ActionResult obj) {
		
	}

	EmptyCallback7(DoorPuzzleScreen4 doorpuzzlescreen4) {
		screen = doorpuzzlescreen4;
		
	}
}
