/*
 * Runs when the entrance door-folding sequence ends. It shows the arrow on the screen held by the
 * listener that started that sequence.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorsOpenedCallback implements TweenCallback {
	private final OpenDoorsClickListener listener;

	DoorsOpenedCallback(OpenDoorsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		listener.screen.showArrow();
	}
}
