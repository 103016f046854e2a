/*
 * Completion callback for the arrow's first tween in DoorPuzzleScene2.showArrowIntro; its onEvent
 * does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyDoorCallback implements TweenCallback {
	final DoorPuzzleScene2 scene;

	EmptyDoorCallback(DoorPuzzleScene2 scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
