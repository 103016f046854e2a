/*
 * Callback attached to the lock puzzle arrow's fade-in. Its onEvent does nothing, so the finished
 * fade starts no further action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LockPuzzleEmptyCallback implements TweenCallback {
	private final LockPuzzleScreen screen;

	LockPuzzleEmptyCallback(LockPuzzleScreen screen) {
		this.screen = screen;
	};

	@Override
	public void onEvent(int type, ActionResult result) {
	}
}
