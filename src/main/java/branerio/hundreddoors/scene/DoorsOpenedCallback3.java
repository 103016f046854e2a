/*
 * Completion callback for BottleScene's door tween; when both doors finish, onEvent calls
 * showArrow to reveal the exit.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorsOpenedCallback3 implements TweenCallback {

	final BottleScene owner;

	DoorsOpenedCallback3(BottleScene owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		owner.showArrow();
	}
}
