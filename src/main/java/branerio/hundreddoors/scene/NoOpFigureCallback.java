/*
 * Completion handler for the figure screen's arrow fade-in. onEvent does nothing, so the fade
 * simply ends.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpFigureCallback implements TweenCallback {
	final FigurePuzzleScreen screen;

	NoOpFigureCallback(FigurePuzzleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult result) {

	}
}
