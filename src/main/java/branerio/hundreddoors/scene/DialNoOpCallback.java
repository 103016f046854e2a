/*
 * Completion callback for the arrow fade-in in DialDoorScene.showArrow; it keeps the scene, but
 * onEvent does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DialNoOpCallback implements TweenCallback {

	DialNoOpCallback(DialDoorScene scene1) {
		scene = scene1;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		
	}
	
	final DialDoorScene scene;	
}
