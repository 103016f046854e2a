/*
 * Runs once the dials finish their solved tween. It plays the door-open sound and tweens both door
 * halves in parallel for 1.2 s. It then passes control to DialArrowCallback, which shows the
 * arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DialSolvedCallback implements TweenCallback {

	DialSolvedCallback(DialDoorScene scene1) {
		scene = scene1;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		SoundManager.getInstance().playDoorOpen();
		
		ActionSequence.create()
		.parallel()
		.add(TweenFactory.create(scene.doorImages[0], 3, 1.2f).to(0, 1).ease(Linear.inOut))
		.add(TweenFactory.create(scene.doorImages[1], 3, 1.2f).to(0, 1).ease(Linear.inOut))
		.finish()
		.setCallback(new DialArrowCallback(this))
		.start(scene.world);
	}
	
	final DialDoorScene scene;
}
