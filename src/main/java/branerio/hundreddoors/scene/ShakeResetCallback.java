/*
 * Runs when Level56Screen's picture tween ends and sets canShake back to true, so shake() can
 * start another move only after the current one.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ShakeResetCallback implements TweenCallback {
		ShakeResetCallback(Level56Screen screen) {
			this.screen = screen;
		}

		@Override
		public void onEvent(int evtType, ActionResult source) {
			screen.canShake = true;
		}

		final Level56Screen screen;
	} // ShakeResetCallback
