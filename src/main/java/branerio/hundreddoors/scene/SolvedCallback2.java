/*
 * Second step of the door puzzle's solve chain: takes every button and the slider off the stage,
 * plays the door sound, tweens both door halves in parallel and passes on to ExitCallback2, which
 * shows the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SolvedCallback2 implements TweenCallback {
	final DoorPuzzleScreen4 screen;

	@Override
	public void onEvent(int type, ActionResult result) {
		for (Image button : screen.buttons)
			button.remove();

		screen.slider.remove();
		SoundManager.getInstance().playDoorOpen();
		// Both halves get the same tween with the same duration, so they finish together before
		// ExitCallback2 runs.
		ActionSequence.create().beginParallel()
				.push(TweenFactory.create(screen.doorImages[0], 3, 1.2f)
						.targetValues(0, 1).ease(Linear.inOut))
				.push(TweenFactory.create(screen.doorImages[1], 3, 1.2f)
						.targetValues(0, 1).ease(Linear.inOut)).end()
				.setCallback(new ExitCallback2(this)).start(screen.world);
	}

	SolvedCallback2(DoorPuzzleScreen4 doorpuzzlescreen4) {
		screen = doorpuzzlescreen4;
		
	}
}
