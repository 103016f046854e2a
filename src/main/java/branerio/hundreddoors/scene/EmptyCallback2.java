/*
 * Tween callback that holds a switch puzzle screen reference; its onEvent ignores both arguments
 * and takes no action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback2 implements TweenCallback {
	final SwitchPuzzleScreen controller;

	EmptyCallback2(SwitchPuzzleScreen controller) {
		this.controller = controller;
	}

	@Override
	public void onEvent(int i, ActionResult actionresult) {

	}
}
