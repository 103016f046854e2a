/*
 * Ends a timed door puzzle round when the button pulse completes: it plays the error sound and
 * clears active, so later drops are rejected until the next shake.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;

class PuzzleEndCallback implements TweenCallback {
	final DoorPuzzleScene5 scene;

	PuzzleEndCallback(DoorPuzzleScene5 scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int i, ActionResult ActionResult) {
		SoundManager.getInstance().playError();
		this.scene.active = false;
	}
}
