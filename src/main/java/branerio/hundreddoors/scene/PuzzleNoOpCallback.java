/*
 * Empty completion handler for the arrow tween in DoorPuzzleScreen2.playArrowIntro(); it keeps the
 * scene but does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PuzzleNoOpCallback implements TweenCallback {

	final DoorPuzzleScreen2 scene;
	
	PuzzleNoOpCallback(DoorPuzzleScreen2 scene) {
		this.scene = scene;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {}
}
