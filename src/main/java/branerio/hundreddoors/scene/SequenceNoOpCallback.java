/*
 * Completion callback for the arrow fade-in in SequenceDoorScene.revealArrow; it keeps the scene,
 * but onEvent does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SequenceNoOpCallback implements TweenCallback {

	SequenceNoOpCallback(SequenceDoorScene scene1) {
		scene = scene1;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		
	}
	
	final SequenceDoorScene scene;

}
