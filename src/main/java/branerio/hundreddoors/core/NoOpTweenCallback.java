/*
 * A tween callback that ignores every event type it receives.
 */
package branerio.hundreddoors.core;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

class NoOpTweenCallback implements TweenCallback {

	@Override
	public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
		// do nothing
		
	}

  
}
