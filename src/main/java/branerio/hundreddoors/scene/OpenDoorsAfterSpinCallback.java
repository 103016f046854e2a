/*
 * Runs when IntroScene's doors finish opening after the spin, reaching the scene through
 * SpinDoneCallback and its listener to show the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class OpenDoorsAfterSpinCallback implements TweenCallback {
	final SpinDoneCallback spinCallback;

	OpenDoorsAfterSpinCallback(SpinDoneCallback spinCallback) {
		this.spinCallback = spinCallback;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		spinCallback.spinListener.scene.showArrowIntro();
	}
}
