/*
 * Completion callback for the arrow fade-in in Level55Screen.revealArrow; its onEvent does
 * nothing, so ending the fade triggers nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class Level55NoOpCallback implements TweenCallback {
		Level55NoOpCallback(Level55Screen screen) {
			this.screen = screen;
		}

		@Override
		public void onEvent(int evtType, ActionResult source) {
			/* Nothing to do. */
		}

		final Level55Screen screen;
	} // Level55NoOpCallback
