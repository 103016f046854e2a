/*
 * Tween completion callback that ignores its event; showPyramidArrow gives it to the arrow
 * fade-in, which needs no follow-up.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PyramidEmptyListener implements TweenCallback {
	final PyramidLockScreen screen;

			PyramidEmptyListener(PyramidLockScreen at) {
		this.screen = at;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		// do nothing
	}
}
