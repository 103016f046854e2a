/*
 * Runs after the door-opening tween started by DoorsOpenCallback3 and calls showArrowHint on the
 * scene held by that parent callback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowRevealCallback2 implements TweenCallback {
		ArrowRevealCallback2(DoorsOpenCallback3 lvl) {
			this.parent = lvl;
		}

		@Override
		public void onEvent(int evtType, ActionResult source) {
			parent.level.showArrowHint();
		}

		final DoorsOpenCallback3 parent;
	}
