/*
 * Completion callback for the switch puzzle's door tween; when it fires, it asks the owning switch
 * scene to show the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.ActionResult;

class ArrowAnimateCallback implements TweenCallback {
	final SwitchSolvedCallback parent;

	ArrowAnimateCallback( final SwitchSolvedCallback parent )
	{
		this.parent = parent;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		parent.scene.showArrow();
	}

}
