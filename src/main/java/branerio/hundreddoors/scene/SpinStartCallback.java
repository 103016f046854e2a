/*
 * Completion callback attached to the roulette arrow's appear tween; onEvent takes no action with
 * its arguments.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SpinStartCallback implements TweenCallback {
	final RouletteScreen screen;

	SpinStartCallback(RouletteScreen roulette) {
		this.screen = roulette;
	}

	@Override
	public void onEvent(int i, ActionResult actionresult) {

	}
}
