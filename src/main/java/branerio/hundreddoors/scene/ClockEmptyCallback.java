package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

/**
 * Callback vuota al termine della comparsa della freccia
 */
class ClockEmptyCallback implements TweenCallback {
	
	final ClockPuzzleScene scene;
	
	ClockEmptyCallback(ClockPuzzleScene s){
		scene = s;
	}
	
	/**
	 * Takes no action when the arrow's fade-in completes; the pulse keeps running.
	 */
	@Override
	public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
	}

}
