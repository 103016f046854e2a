/*
 * Applies a slot-5 rotation to currentOrder after its animation ends, then checks for a solution
 * and clears the screen's busy flag.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SixRotateCallback implements TweenCallback {
	final LetterClickListener2 owner;

	SixRotateCallback(LetterClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		// The letter in slot 5 moves to slot 1 and slots 1–4 shift right; slot 0 is untouched. For
		// example, [a,b,c,d,e,f] becomes [a,f,b,c,d,e].
		int t = owner.owner.currentOrder[5];
		owner.owner.currentOrder[5] = owner.owner.currentOrder[4];
		owner.owner.currentOrder[4] = owner.owner.currentOrder[3];
		owner.owner.currentOrder[3] = owner.owner.currentOrder[2];
		owner.owner.currentOrder[2] = owner.owner.currentOrder[1];
		owner.owner.currentOrder[1] = t;
		owner.owner.checkLetters();
		owner.owner.busy = false;
	}
}
