/*
 * Runs when the winning tweens end. It removes the eight buttons and the door panel from the
 * stage, plays the door sound, and folds both door leaves over 1.2 seconds. ExitCallback on that
 * sequence then shows the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class PuzzleSolvedCallback implements TweenCallback {
	final LockPuzzleScreen screen;

	PuzzleSolvedCallback(LockPuzzleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		// The actors are removed rather than hidden, so they no longer draw or receive input.
		for (Image b : screen.buttons) {
			b.remove();
		}
		screen.doorImage.remove();
		SoundManager.getInstance().playDoorOpen();
		ActionSequence
				.create()
				.parallel()
				.add(TweenFactory.tween(screen.doorImages[0], 3, 1.2f)
						.scale(0, 1).ease(Linear.inOut))
				.add(TweenFactory.tween(screen.doorImages[1], 3, 1.2f)
						.scale(0, 1).ease(Linear.inOut)).end()
				.setCallback(new ExitCallback(this))
				.start(screen.world);
	}
}
