/*
 * Completion callback attached to the puzzle arrow's appear tween; onEvent ignores its arguments
 * and takes no action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowShowCallback implements TweenCallback {
	final PuzzleScreen screen;

	ArrowShowCallback(PuzzleScreen puzzle) {
		this.screen = puzzle;
	}

	@Override
	public void onEvent(int i, ActionResult actionresult) {

	}
}
