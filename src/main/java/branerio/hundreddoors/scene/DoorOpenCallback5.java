/*
 * Runs when the letter puzzle's solved-letters sequence ends. It plays the door sound and opens
 * both door halves on the letter screen, then hands off to IntroStartCallback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class DoorOpenCallback5 implements TweenCallback {
	final LetterPuzzleScreen screen;

	DoorOpenCallback5(LetterPuzzleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		SoundManager.getInstance().playDoorOpen();
		// Scale type 3 with target (0, 1) shrinks each door to zero width over 1.2 s. Door 0
		// scales about its left edge and door 1 about its right edge, so the pair opens outward.
		ActionSequence.create().then().add(TweenFactory.tween(screen.doorImages[0], 3, 1.2f).target(0, 1).ease(Linear.inOut)).add(TweenFactory.tween(screen.doorImages[1], 3, 1.2f).target(0, 1).ease(Linear.inOut)).end().onComplete(new IntroStartCallback(this)).start(screen.world);
	}
}
