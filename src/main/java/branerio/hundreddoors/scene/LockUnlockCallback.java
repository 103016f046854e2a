package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LockUnlockCallback implements TweenCallback {
	/** Riferimento al listener di origine. */
	final LockClickListener listener;

	/**
	 * Costruttore.
	 * @param listener		Riferimento al listener di origine.
	 */
	LockUnlockCallback(LockClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs after both leaves have collapsed and shows the exit arrow; ignores the event type.
	 */
	@Override
	public void onEvent(int type, ActionResult source) {
		// anima la freccia
		listener.scene.animateArrow();
	}

}
