/*
 * Runs when the puzzle screen's solve animation finishes. It plays the door sound, then collapses
 * the left and right door halves one after the other, 1.2 seconds each, and chains
 * DoorOpenFinishedCallback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorOpenCallback implements TweenCallback {
	final PuzzleScreen screen;

	DoorOpenCallback(PuzzleScreen puzzle) {
		this.screen = puzzle;
	}

	@Override
	public void onEvent(int type, ActionResult action) {

		SoundManager.getInstance().playDoorOpen();


		ActionSequence seq = ActionSequence.create().sequence();
		// Each half has its origin on its outer edge (set in show), so an x scale of 0 squeezes it
		// toward that edge.
		seq.add(TweenFactory.to(screen.doorImages[0], 3, 1.2f).scale(0,1).ease(Linear.inOut));
		seq.add(TweenFactory.to(screen.doorImages[1], 3, 1.2f).scale(0,1).ease(Linear.inOut));
		seq.end().addCallback(new DoorOpenFinishedCallback(this)).start(screen.world);


	}


}
