/*
 * Callback for the arrow level's solved sequence. It plays the door sound, then sequences
 * x-scale-to-zero tweens on the left and right door halves, each collapsing toward the origin set
 * in show. ButtonRevealCallback is set as that sequence's callback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorOpenCallback2 implements TweenCallback {
	final DoorLevelScreen screen;

	DoorOpenCallback2(DoorLevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		SoundManager.getInstance().playDoorOpen();
		ActionSequence.create().sequence()
		.add(TweenFactory.create(screen.doorImages[0],
				3, 1.2f).scale(0, 1).ease(Linear.inOut))
		.add(TweenFactory.create(screen.doorImages[1],
				3, 1.2f).scale(0, 1).ease(Linear.inOut)).build()
				.setCallback(new ButtonRevealCallback(this)).start(screen.world);
	}
}
