/*
 * Completion callback for the arrow fade-in in Level56Screen.revealArrow; its onEvent does
 * nothing, so ending the fade triggers nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class Level56NoOpCallback implements TweenCallback {
		Level56NoOpCallback(Level56Screen screen) {
			this.screen = screen;
		}

		@Override
		public void onEvent(int evtType, ActionResult source) {
			/* Nothing to do. */
		}

		final Level56Screen screen;
	} // Level56NoOpCallback
