/*
 * Fires once SpinDoorsCallback's door collapse has finished and shows the roulette screen's exit
 * arrow through that callback's screen reference.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SpinDoneCallback2 implements TweenCallback {
	final SpinDoorsCallback parent;

	SpinDoneCallback2(SpinDoorsCallback callback) {
		this.parent = callback;
	}

	@Override
	public void onEvent(int i, ActionResult actionresult) {
		parent.screen.showArrow();
	}
}
