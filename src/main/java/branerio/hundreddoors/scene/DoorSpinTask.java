/*
 * Timer task that shows one step of a button-sequence scene's solution per run. The scene's
 * lastPressed serves as a step counter shared with DoorSpinStartListener. Each run moves the
 * counter on, points the tip image at that step's button frame and animates it.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

class DoorSpinTask extends Timer.Task
{
	final DoorSpinStartListener spinListener;

	DoorSpinTask (DoorSpinStartListener spinListener)
	{
		this.spinListener = spinListener;
	}

	@Override
	public void run ()
	{
		if (spinListener.door.lastPressed == -2)
			return;
		// After the last step, hide the tip and allow a new run
		if (spinListener.door.lastPressed == spinListener.door.solution.length - 1)
		{
			// With a 3-step solution the timer repeats 3 times, so it runs 4 times: runs 1 to 3
			// raise lastPressed from -1 to 2 and show steps 0 to 2, and run 4 finds 2 == length -
			// 1 and resets it here.
			spinListener.door.lastPressed = -1;
			spinListener.door.tipImage.setVisible (false);
			return;
		}
		ActionSequence sequence = ActionSequence.create ();
		sequence.beginParallel ()
			.push (TweenFactory.create (spinListener.door.tipImage, 4).target (0).ease (Linear.inOut))
			.push (TweenFactory.create (spinListener.door.tipImage, 4, 0.4f).target (720).ease (Linear.inOut))
			.beginSequence ()
				.push (TweenFactory.create (spinListener.door.tipImage, 3).target (1, 1).ease (Linear.inOut))
				.push (TweenFactory.create (spinListener.door.tipImage, 3, 0.4f).target (0, 0).ease (Linear.inOut))
			.end ().end ().start (spinListener.door.world);
		spinListener.door.tipImage.setVisible (true);
		// The increment comes before the index, so the first run, starting from -1, shows
		// solution[0].
		spinListener.door.lastPressed++;
		spinListener.door.tipImage.setDrawable (new TextureRegionDrawable (spinListener.door.buttonFrames[spinListener.door.solution[spinListener.door.lastPressed]]));
	}
}
