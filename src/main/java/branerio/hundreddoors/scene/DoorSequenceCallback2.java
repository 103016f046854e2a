/*
 * Completion callback for the door-opening tween in DoorTileClickListener; it reaches the scene
 * through the listener and shows the next-level arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorSequenceCallback2 implements TweenCallback {
	final DoorTileClickListener tileListener;

	DoorSequenceCallback2(DoorTileClickListener tileListener) {
		this.tileListener = tileListener;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		tileListener.scene.showArrowIntro();
	}
}
