/*
 * Completion handler for the figure screen's door-opening sequence; it shows the next-level arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IntroCallback2 implements TweenCallback {
	final FigurePuzzleScreen screen;

	IntroCallback2(FigurePuzzleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		screen.showArrow();
	}
}
