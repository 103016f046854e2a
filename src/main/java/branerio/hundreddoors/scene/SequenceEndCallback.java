/*
 * Runs after the door animation ends and starts the exit arrow, reaching the scene through the
 * finish callback and its listener.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

class SequenceEndCallback implements TweenCallback {

	final SequenceFinishCallback parent;
	
	SequenceEndCallback(SequenceFinishCallback p){
		parent = p;
	}
	
	@Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
		parent.parent.scene.startArrowAnimation();
    }

}
