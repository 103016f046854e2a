/*
 * Runs when the spin sequence ends: plays the door sound and folds both door halves to zero width
 * in parallel over 1.2 seconds, after which OpenDoorsAfterSpinCallback shows the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SpinDoneCallback implements TweenCallback {
	final SpinButtonClickListener spinListener;

	SpinDoneCallback(SpinButtonClickListener spinListener) {
		this.spinListener = spinListener;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		SoundManager.getInstance().playDoorOpen();
		// Both tweens scale x to 0 about the pivots set in IntroScene.show, the left edge for door
		// 0 and the right edge for door 1.
		ActionSequence.create().beginParallel()
				.add(TweenFactory.tween(spinListener.scene.doors[0], 3, 1.2f).scale(0, 1).ease(Linear.inOut))
				.add(TweenFactory.tween(spinListener.scene.doors[1], 3, 1.2f).scale(0, 1).ease(Linear.inOut)).end()
				.setCallback(new OpenDoorsAfterSpinCallback(this)).start(spinListener.scene.world);
	}
}
