/*
 * Applies a slot-0 rotation to the letter screen's currentOrder after its animation ends, then
 * checks for a solution and clears busy.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class FourRotateCallback implements TweenCallback {
	final LetterClickListener2 owner;

	FourRotateCallback(LetterClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		// The letter in slot 0 moves to slot 3 and slots 1–3 shift left. For example,
		// [a,b,c,d,e,f] becomes [b,c,d,a,e,f].
		int t = owner.owner.currentOrder[0];
		owner.owner.currentOrder[0] = owner.owner.currentOrder[1];
		owner.owner.currentOrder[1] = owner.owner.currentOrder[2];
		owner.owner.currentOrder[2] = owner.owner.currentOrder[3];
		owner.owner.currentOrder[3] = t;
		owner.owner.checkLetters();
		owner.owner.busy = false;
	}
}
