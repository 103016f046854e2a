/*
 * Runs once the puzzle scene's door tweens finish; it reaches the scene through the solved
 * callback and calls showArrow to reveal the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowRevealCallback5 implements TweenCallback {
	final PuzzleSolvedCallback2 callback;

	ArrowRevealCallback5(PuzzleSolvedCallback2 puzzleSolvedCallback2) {
		this.callback = puzzleSolvedCallback2;
	}

	@Override
	public void onEvent(int i, ActionResult actionResult) {
		this.callback.scene.showArrow();
	}
}
