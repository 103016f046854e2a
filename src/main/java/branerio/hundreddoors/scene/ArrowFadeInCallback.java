/*
 * Completion callback for the puzzle scene's arrow fade-in; its onEvent does nothing, so the fade
 * simply ends.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowFadeInCallback implements TweenCallback {
	final PuzzleScene scene;

	ArrowFadeInCallback(PuzzleScene puzzleScene) {
		this.scene = puzzleScene;
	}

	@Override
	public void onEvent(int i, ActionResult actionResult) {
	}
}
