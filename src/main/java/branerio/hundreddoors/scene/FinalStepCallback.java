/*
 * Runs after the pause that AnswerCheckCallback schedules and puts the button back to its first
 * region. Once the scene's tap count, reached through three owners, equals 6, it locks the button
 * and every wheel. It then opens both door halves together and hands off to ProceedCallback, which
 * shows the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Tween callback that resets the button and, once all steps are solved, opens the door.
 */
class FinalStepCallback implements TweenCallback
{
	/**
	 * Instance of the enclosing {@link AnswerCheckCallback} class.
	 */
	final AnswerCheckCallback owner;

	FinalStepCallback(AnswerCheckCallback target)
	{
		owner = target;
	}
	

	@Override
	public void onEvent(int type, ActionResult source)
	{
		owner.owner.owner.buttonImage.setDrawable(
				new TextureRegionDrawable(owner.owner.owner.buttonRegions[0]));
		// 6 is the same count at which ButtonClickListener4 stops starting new checks.
		if (owner.owner.owner.tapCount == 6) { // solved
			// Disabling touch keeps further taps and toggles from changing the solved state.
			owner.owner.owner.buttonImage.setTouchable(Touchable.disabled);
			for (Image img : owner.owner.owner.wheelImages) {
				img.setTouchable(Touchable.disabled);
			}
			SoundManager.getInstance().playDoorOpen();
			// Both halves are tweened in one parallel block to target (0, 1) over 1.2 seconds. The
			// callback is attached to the whole sequence.
			ActionSequence.create()
					.beginParallel()
					.push(TweenFactory.to(owner.owner.owner.portaImages[0], 3, 1.2f)
							.target(0, 1).ease(Linear.inOut))
					.push(TweenFactory.to(owner.owner.owner.portaImages[1], 3, 1.2f)
							.target(0, 1).ease(Linear.inOut))
					.end()
					.setCallback(new ProceedCallback(this)).start(owner.owner.owner.world);

		}
	}
}
