/*
 * Completion callback for DoorButtonListener's door-opening sequence; on any event it calls
 * revealArrow on that listener's Level55Screen.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorsCloseCallback implements TweenCallback {
		DoorsCloseCallback(DoorButtonListener parent) {
			this.parent = parent;
		}

		@Override
		public void onEvent(int evtType, ActionResult source) {
			parent.screen.revealArrow();
		}

		final DoorButtonListener parent;
	} // DoorsCloseCallback
