/*
 * On tween completion, calls showArrow on the object in its CellSolvedCallback owner's owner
 * field; the event type and result are ignored.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IntroCallback implements TweenCallback {
	final CellSolvedCallback owner;

	IntroCallback(CellSolvedCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		owner.owner.showArrow();
	}
}
