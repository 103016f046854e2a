/*
 * Last link of the door puzzle's solve chain: when the door tweens report in, it reaches the
 * screen through SolvedCallback2 and shows the next-level arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ExitCallback2 implements TweenCallback {
	final SolvedCallback2 callback;

	@Override
	public void onEvent(int type, ActionResult result) {
		callback.screen.showArrow();
	}

	ExitCallback2(SolvedCallback2 solvedcallback2) {
		callback = solvedcallback2;
		
	}
}
