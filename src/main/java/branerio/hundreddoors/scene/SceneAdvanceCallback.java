/*
 * Fires after the door frame opens once all kicked doors are placed, making the scene add and fade
 * in its arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SceneAdvanceCallback implements TweenCallback {
	SceneAdvanceCallback(DoorDragListener doorDragListener) {
		this.listener = doorDragListener;
	}

	final DoorDragListener listener;
	@Override
	public void onEvent(int type, ActionResult source) {
		listener.door.scene.animateArrow();
	}
}
