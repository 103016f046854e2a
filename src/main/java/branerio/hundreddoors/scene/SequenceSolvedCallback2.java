/*
 * Runs after the button puzzle's two door tweens finish, calling showArrow on the listener's
 * ButtonSequenceScene to reveal the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SequenceSolvedCallback2 implements TweenCallback {
	final SequenceButtonListener listener;

	SequenceSolvedCallback2(SequenceButtonListener sequenceButtonListener) {
		this.listener = sequenceButtonListener;
	}

	@Override
	public void onEvent(int i, ActionResult actionResult) {
		this.listener.owner.showArrow();
	}
}
