/*
 * Callback on the door-opening timeline. It reaches the screen through the listener's key and
 * shows the exit, whatever the event.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LevelCompleteCallback implements TweenCallback {
	final KeyDragListener owner;

	LevelCompleteCallback(KeyDragListener dragListener) {
		this.owner = dragListener;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		owner.image.owner.showExitButton();
	}
}
