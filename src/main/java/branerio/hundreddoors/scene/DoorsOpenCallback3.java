/*
 * When fired, plays the door sound and opens both portaHalves of the CombinationLockScene with
 * parallel 1.2-second linear tweens. It then chains ArrowRevealCallback2 so the arrow hint appears
 * only after both halves have finished moving.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorsOpenCallback3 implements TweenCallback {
		DoorsOpenCallback3(CombinationLockScene lvl) {
			this.level = lvl;
		}

		/**
		 * Opens both door halves, then shows the exit arrow.
		 */
		@Override
		public void onEvent(int evtType, ActionResult source) {
			SoundManager.getInstance().playDoorOpen();
			ActionSequence seq = ActionSequence.create();
			seq.beginParallel();
			seq.add(TweenFactory
					.tween(level.portaHalves[0], 3, 1.2f)
					.setValues(0, 1).setEasing(Linear.inOut));
			seq.add(TweenFactory
					.tween(level.portaHalves[1], 3, 1.2f)
					.setValues(0, 1).setEasing(Linear.inOut));
			seq.end();
			// ArrowRevealCallback2 reaches the scene through this object's level field.
			seq.onComplete(new ArrowRevealCallback2(this));
			seq.start(level.world);
		}

		final CombinationLockScene level;
	}
