/*
 * Completes DoorPuzzleScreen2's door tweens by reaching the scene through the DoorsOpenedCallback2
 * that created it and calling playArrowIntro().
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PhoneSequenceCallback implements TweenCallback {

	final DoorsOpenedCallback2 parent;
	
	PhoneSequenceCallback(DoorsOpenedCallback2 parent) {
		this.parent = parent;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		parent.scene.playArrowIntro();		
	}
}
