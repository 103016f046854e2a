package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Does nothing on any event when the wheel scale tween ends.
 */
class WheelToggleEmptyCallback implements TweenCallback {
	/** Riferimento al listener di origine. */
	final WheelToggleListener listener;

	/**
	 * Costruttore.
	 * @param listener		Riferimento al listener di origine.
	 */
	WheelToggleEmptyCallback(WheelToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// non fa nulla
	}
}
