/*
 * Completion target for the frecciaImage fade in DoorLevelScreen2.animateFreccia; its onEvent does
 * nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class FadeInEndCallback implements TweenCallback {
	final DoorLevelScreen2 screen;

	FadeInEndCallback(DoorLevelScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
