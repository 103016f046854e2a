/*
 * Runs after the solved tiles and flakes finish their tweens. It plays the door-open sound and
 * tweens both door halves in parallel for 1.2 s. It then hands off to ArrowEnterCallback, which
 * reveals the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class ArrowRevealCallback3 implements TweenCallback {

	ArrowRevealCallback3(SequenceCheckCallback l) {
		parent = l;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		SoundManager.getInstance().playDoorOpen();
		
		// The scene is reached as parent.parent.scene: this callback's SequenceCheckCallback, then
		// its FlakeClickListener, then that listener's scene.
		ActionSequence.create()
		.parallel()
		.add(TweenFactory.create(parent.parent.scene.doorImages[0], 3, 1.2f).to(0, 1).ease(Linear.inOut))
		.add(TweenFactory.create(parent.parent.scene.doorImages[1], 3, 1.2f).to(0, 1).ease(Linear.inOut))
		.finish()
		.setCallback(new ArrowEnterCallback(this))
		.start(parent.parent.scene.world);
	}
	
	final SequenceCheckCallback parent;
}
