/*
 * Runs when Level56Screen's tile reveal finishes. It plays the door sound and opens both door
 * halves together with 1.2-second linear tweens. It then hands over to Level56ArrowDoneCallback,
 * so the exit arrow appears only once the doors are fully open.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class Level56ArrowCallback implements TweenCallback {
		Level56ArrowCallback(Level56Screen lvl) {
			this.screen = lvl;
		}

		/**
		 * Opens both door halves, then reveals the exit arrow.
		 */
		@Override
		public void onEvent(int evtType, ActionResult source) {
			SoundManager.getInstance().playDoorOpen();
			// Open the door
			ActionSequence seq = ActionSequence.create();
			seq.beginParallel();
			seq.add(TweenFactory.tween(
					screen.doorImages[0],
					3, 1.2f).setValues(0, 1).setEasing(Linear.inOut));
			seq.add(TweenFactory.tween(
					screen.doorImages[1],
					3, 1.2f).setValues(0, 1).setEasing(Linear.inOut));
			seq.end();
			// The done callback reads the screen through this object's screen field.
			seq.onComplete(new Level56ArrowDoneCallback(this));
			seq.start(screen.world);
		}

		final Level56Screen screen;
	} // Level56ArrowCallback
