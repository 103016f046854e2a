/*
 * Fires when DialSolvedCallback's door tweens end and calls showArrow on DialDoorScene, reached
 * through the parent's scene field.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DialArrowCallback implements TweenCallback {

	DialArrowCallback(DialSolvedCallback l) {
		parent = l;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		parent.scene.showArrow();
	}
	
	final DialSolvedCallback parent;
}
