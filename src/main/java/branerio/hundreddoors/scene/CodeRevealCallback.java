/*
 * Tween callback that, on any event, follows the stored unlock callback back to its CodeLockScreen
 * and shows the next-level button.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class CodeRevealCallback implements TweenCallback {
	final CodeUnlockCallback callback;

	CodeRevealCallback(CodeUnlockCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		CodeLockScreen screen = callback.screen;
		screen.showNextButton();
	}
}
