/*
 * Last link of the Level56 completion chain: when the door tweens end, it calls revealArrow on the
 * screen held by its parent Level56ArrowCallback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class Level56ArrowDoneCallback implements TweenCallback {
		Level56ArrowDoneCallback(Level56ArrowCallback parent) {
			this.parent = parent;
		}

		@Override
		public void onEvent(int evtType, ActionResult source) {
			parent.screen.revealArrow();
		}

		final Level56ArrowCallback parent;
	} // Level56ArrowDoneCallback
