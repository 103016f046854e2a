/*
 * A tween callback that holds a PuzzleScreen3; its onEvent body is empty, so events that reach it
 * start nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorManager implements TweenCallback {
	final PuzzleScreen3 screen;

	@Override
	public void onEvent(int type, ActionResult obj) {
		
	}

	DoorManager(PuzzleScreen3 puzzlescreen3) {
		screen = puzzlescreen3;
		
	}
}
