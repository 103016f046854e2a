package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Does nothing on any event once the solved pieces' sequence ends.
 */
class DoorSolvedEmptyCallback implements TweenCallback {
	/** Riferimento all'ascoltatore di origine. */
	final DoorDragListener2 listener;

	/**
	 * Costruttore.
	 * @param listener	Riferimento all'ascoltatore di origine.
	 */
	DoorSolvedEmptyCallback(DoorDragListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// non fa nulla
	}

}
