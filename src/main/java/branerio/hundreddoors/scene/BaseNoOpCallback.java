/*
 * Tween callback whose onEvent does nothing; it only keeps a reference to the CombinationLockScene
 * it was built with.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class BaseNoOpCallback implements TweenCallback {
		BaseNoOpCallback(CombinationLockScene lvl) {
			this.level = lvl;
		}

		@Override
		public void onEvent(int evtType, ActionResult source) {
			/* Nothing to do. */
		}

		final CombinationLockScene level;
	}
