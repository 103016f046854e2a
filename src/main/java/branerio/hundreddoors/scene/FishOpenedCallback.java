/*
 * Completion callback for FishScene's door tween; when it finishes, onEvent calls showMouth, which
 * fades in the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class FishOpenedCallback implements TweenCallback {

	final FishScene owner;

	FishOpenedCallback(FishScene owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		owner.showMouth();
	}
}
