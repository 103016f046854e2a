/*
 * Calls showArrow on the clock scene, reached through the doors callback, once the door animation
 * completes.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

/**
 * Mostra la freccia!
 */
class ClockRevealArrowCallback implements TweenCallback {

	final ClockDoorsOpenCallback doorsCallback;

	ClockRevealArrowCallback(ClockDoorsOpenCallback c) {
		doorsCallback = c;
	}

	@Override
	public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
		doorsCallback.scene.showArrow();
	}

}
