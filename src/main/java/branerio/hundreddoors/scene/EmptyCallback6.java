/*
 * Completion callback for BottleScene's arrow fade-in; when the fade ends, onEvent takes no
 * action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback6 implements TweenCallback {

	final BottleScene owner;

	EmptyCallback6(BottleScene owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
