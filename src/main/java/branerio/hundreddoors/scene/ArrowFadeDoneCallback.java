/*
 * Completion callback for the arrow's fade-in in the door puzzle scene; its onEvent changes no
 * state.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowFadeDoneCallback implements TweenCallback {
	final DoorPuzzleScene5 scene;

	ArrowFadeDoneCallback(DoorPuzzleScene5 scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int i, ActionResult ActionResult) {
	}
}
