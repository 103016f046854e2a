/*
 * When the solved switches finish their tweens, plays the door-open sound and tweens both porta
 * halves in parallel toward (0, 1) over 1.2. Once both finish, it passes control to
 * DoorOpenFinishCallback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorOpenCallback4 implements TweenCallback {
	final DoorLevelScreen2 screen;

	DoorOpenCallback4(DoorLevelScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		SoundManager.getInstance().playDoorOpen();
		ActionSequence sequence = ActionSequence.create().beginParallel();
		sequence.add(TweenFactory.to(this.screen.portaImages[0], 3, 1.2F).target(0.0F, 1.0F).ease(Linear.inOut));
		sequence.add(
				TweenFactory.to(this.screen.portaImages[1], 3, 1.2F).target(0.0F, 1.0F).ease(Linear.inOut));

		sequence.end().onComplete(new DoorOpenFinishCallback(this)).start(this.screen.world);
	}
}
