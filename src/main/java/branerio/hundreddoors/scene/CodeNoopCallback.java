/*
 * Callback whose onEvent does nothing; CodeLockScreen attaches it to the next button's fade-in.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class CodeNoopCallback implements TweenCallback {
	final CodeLockScreen screen;

	CodeNoopCallback(CodeLockScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
