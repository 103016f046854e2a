/*
 * Runs when the lock puzzle's door-folding sequence ends. It shows the arrow on the screen of the
 * PuzzleSolvedCallback that started that sequence.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ExitCallback implements TweenCallback {
	private final PuzzleSolvedCallback listener;

	ExitCallback(PuzzleSolvedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		listener.screen.showArrow();
	}
}
