/*
 * When a tween on SwitchPuzzleScreen calls back, this plays the door sound and starts the two door
 * leaves tweening side by side over 1.2 seconds in that screen's world. The callback for the door
 * group is a CloseSceneListener built from this object.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorSequenceCallback implements TweenCallback {
	final SwitchPuzzleScreen owner;

	DoorSequenceCallback(SwitchPuzzleScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		SoundManager.getInstance().playDoorOpen();
		ActionSequence.create().beginParallel()
				.push(TweenFactory.to(owner.doorImages[0], 3, 1.2F).targetValues(0.0F, 1.0F)
						.ease(Linear.inOut))
				.push(TweenFactory.to(owner.doorImages[1], 3, 1.2F).targetValues(0.0F, 1.0F)
						.ease(Linear.inOut)).end()
				.setCallback(new CloseSceneListener(this)).start(owner.world);
	}
}
