/*
 * Callback for the arrow's fade-in tween; onEvent is empty, so finishing that tween triggers
 * nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorsCallback implements TweenCallback {

	final DoorsScreen scene;

	DoorsCallback(final DoorsScreen scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}

}
