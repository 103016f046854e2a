/*
 * Callback that opens the ring puzzle's door when its tween ends. It plays the door sound, runs
 * 1.2 s type 3 tweens toward (0,1) on door image 0 and then door image 1, and finally hands off to
 * PortaOpenDoneCallback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class PortaOpenAnimation implements TweenCallback {
	final RingPuzzleScreen scene;

	PortaOpenAnimation(RingPuzzleScreen scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int i, ActionResult ActionResult) {
		SoundManager.getInstance().playDoorOpen();
		ActionSequence.create().beginSequence().add(TweenFactory.create(this.scene.doorImages[0], 3, 1.2f).target(0.0f, 1.0f).ease(Linear.inOut)).add(TweenFactory.create(this.scene.doorImages[1], 3, 1.2f).target(0.0f, 1.0f).ease(Linear.inOut)).end().onComplete(new PortaOpenDoneCallback(this)).start(this.scene.world);
	}
}
