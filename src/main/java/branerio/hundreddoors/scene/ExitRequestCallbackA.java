package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Ignores the event type: every event calls goBack three owner links above the scene.
 */
class ExitRequestCallbackA implements TweenCallback{
	/** Riferimento alla scena di origine. */
	final PreviousScene scene;
	
	/**
	 * Costruttore.
	 * @param scene	Riferimento alla scena di origine.
	 */
	ExitRequestCallbackA(PreviousScene scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		scene.owner.owner.owner.goBack();
	}

}
