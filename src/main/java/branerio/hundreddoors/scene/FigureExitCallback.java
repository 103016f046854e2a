/*
 * Final link of the figure puzzle's chain: it reaches ShakeDoorScreen through FigureSolvedCallback
 * and its listener, then shows the arrow that leads on.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class FigureExitCallback implements TweenCallback {
	final FigureSolvedCallback callback;

	@Override
	public void onEvent(int type, ActionResult result) {
		callback.listener.screen.showArrow();
	}

	FigureExitCallback(FigureSolvedCallback figuresolvedcallback) {
		callback = figuresolvedcallback;
		
	}
}
