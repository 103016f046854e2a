/*
 * Drag handler for the lens image. While the lens is not yet placed, it follows the first pointer
 * with the lens centred under the finger. Once the lens lands near its slot at (289, 409), it
 * locks there. That snap starts a looping pulse on the close button, plays the door-open sound and
 * tweens both door images, and ArrowCallback then brings in the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class LensDragListener extends InputListener
{
	final LensImage lens;

	LensDragListener (LensImage lens)
	{
		this.lens = lens;
	}

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
	{
		// Returning true only for pointer 0 subscribes this listener to that pointer's drag
		// events, so other fingers never move the lens.
		return pointer == 0;
	}

	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer)
	{
		if (pointer != 0 || lens.screen.lensPlaced)
			return;
		float lx = event.getStageX () - lens.getWidth () / 2;
		float ly = event.getStageY () - lens.getHeight () / 2;
		lens.setPosition (lx, ly);
		// Snap the lens into its slot once dragged close enough, then open the doors
		if (Math.abs (lx - 289) < 20 && Math.abs (ly - 409) < 20)
		{
			// Setting lensPlaced first makes every later drag return early, so the snap, sounds
			// and door tweens happen once.
			lens.screen.lensPlaced = true;
			lens.screen.lens.setTouchable (Touchable.disabled);
			lens.screen.lens.setPosition (289, 409);
			lens.screen.closeButton.setVisible (true);
			ActionSequence lensSequence = ActionSequence.create ();
			lensSequence.beginSequence ()
				.push (TweenFactory.create (lens.screen.closeButton, 3, 1).target (2, 2).ease (Linear.inOut))
				.push (TweenFactory.create (lens.screen.closeButton, 3, 1).target (1, 1).ease (Linear.inOut))
				.end ().repeat (-1, 0).start (lens.screen.world);
			SoundManager.getInstance ().playDoorOpen ();
			ActionSequence sequence = ActionSequence.create ();
			sequence
				.beginParallel ()
					.push (TweenFactory.create (lens.screen.doorImages[0], 3, 1.2f).target (0, 1).ease (Linear.inOut))
					.push (TweenFactory.create (lens.screen.doorImages[1], 3, 1.2f).target (0, 1).ease (Linear.inOut))
				.end ().onComplete (new ArrowCallback (lens.screen)).start (lens.screen.world);
		}
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button)
	{

	}
}
