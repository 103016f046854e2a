/*
 * Completion handler for the letter screen's arrow fade-in. onEvent does nothing, so the fade
 * simply ends.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpLetterCallback implements TweenCallback {
	final LetterPuzzleScreen screen;

	NoOpLetterCallback(LetterPuzzleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult result) {

	}
}
