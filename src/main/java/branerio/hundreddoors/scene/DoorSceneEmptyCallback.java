package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Does nothing on any event; the arrow fade-in ends without further action.
 */
class DoorSceneEmptyCallback implements TweenCallback {
	/** Riferimento alla scena di origine. */
	final DoorPuzzleScene3 scene;

	/**
	 * Costruttore.
	 * @param scene	Riferimento alla scena di origine.
	 */
	DoorSceneEmptyCallback(DoorPuzzleScene3 scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// non fa nulla
	}

}
