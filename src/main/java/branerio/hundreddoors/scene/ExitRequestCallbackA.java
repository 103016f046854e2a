package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Ignores the event type: every event shows the exit arrow of the box screen.
 */
class ExitRequestCallbackA implements TweenCallback{
	/** Riferimento alla scena di origine. */
	final PortaCloseCallback scene;
	
	/**
	 * Costruttore.
	 * @param scene	Riferimento alla scena di origine.
	 */
	ExitRequestCallbackA(PortaCloseCallback scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		scene.dragListener.box.owner.animateArrow();
	}

}
