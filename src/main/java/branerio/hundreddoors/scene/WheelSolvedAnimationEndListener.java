/*
 * Runs when the door-opening tween ends, reaching the screen through the parent
 * WheelSolvedListener to fade in the clickable arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class WheelSolvedAnimationEndListener implements TweenCallback {
	final WheelSolvedListener parent;

	WheelSolvedAnimationEndListener(WheelSolvedListener s) {
		this.parent = s;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// show clickable arrow
		parent.screen.showWheelArrow();
	}
}
