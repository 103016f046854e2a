/*
 * Completion callback for the switch scene's arrow fade-in. It keeps a scene reference, but its
 * onEvent does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.ActionResult;

class SwitchNoOpCallback implements TweenCallback {
	final SwitchScene scene;

	SwitchNoOpCallback( final SwitchScene parent )
	{
		this.scene = parent;
	}
	
	@Override
	public void onEvent(int type, ActionResult source) {
		// do nothing
	}

}
