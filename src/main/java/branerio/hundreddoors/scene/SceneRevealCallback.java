/*
 * Tween callback that, for any event type, asks its PuzzleScreen3 to run checkSolved.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SceneRevealCallback implements TweenCallback {
	final PuzzleScreen3 screen;

	SceneRevealCallback(PuzzleScreen3 screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		screen.checkSolved();
	}
}
