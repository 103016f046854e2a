/*
 * Callback whose onEvent does nothing; DoorLevelScreen attaches it to the next button's fade-in
 * sequence.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoopCallback3 implements TweenCallback {
	final DoorLevelScreen screen;

	NoopCallback3(DoorLevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
