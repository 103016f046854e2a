/*
 * Runs after the lamp puzzle's door tweens finish; it reaches the Level97Screen through its
 * listener and calls showArrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SequenceDoneCallbackB implements TweenCallback {
	final SequenceClickListener2 listener;

	SequenceDoneCallbackB(SequenceClickListener2 sequenceClickListener2) {
		this.listener = sequenceClickListener2;
	}

	@Override
	public void onEvent(int i, ActionResult actionResult) {
		this.listener.screen.showArrow();
	}
}
