/*
 * When both porta tweens complete, reaches the screen through its DoorOpenCallback4 owner and
 * calls animateFreccia.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorOpenFinishCallback implements TweenCallback {
	final DoorOpenCallback4 owner;

	DoorOpenFinishCallback(DoorOpenCallback4 owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		this.owner.screen.animateFreccia();
	}
}
