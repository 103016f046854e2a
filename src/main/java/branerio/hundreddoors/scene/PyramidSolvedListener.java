/*
 * Runs after the solved puzzle fades out: plays the door sound and shrinks both door halves
 * sideways together over 1.2 seconds. Their origins sit at the outer edges, so the halves part
 * toward the frame; when that finishes, the arrow is shown.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class PyramidSolvedListener implements TweenCallback {
	final PyramidLockScreen screen;

			PyramidSolvedListener(PyramidLockScreen at) {
		this.screen = at;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		SoundManager.getInstance().playDoorOpen();
		// scale both door halves to zero width
		ActionSequence.create().parallel()
			.add(TweenFactory.tween(screen.doors[0], 3, 1.2f).target(0, 1).ease(Linear.inOut))
			.add(TweenFactory.tween(screen.doors[1], 3, 1.2f).target(0, 1).ease(Linear.inOut))
		.end().onComplete(new PyramidSolvedAnimationEndListener(this)).play(screen.world);
	}
}
