/*
 * Completion callback for FishScene's arrow fade-in; when the fade ends, onEvent takes no action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class FishEmptyCallback implements TweenCallback {

	final FishScene owner;

	FishEmptyCallback(FishScene owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
