/*
 * Runs when the button pulse started by ButtonClickListener4 finishes. It compares the wheel
 * toggles with the solution row for the current tap count on the scene reached through
 * owner.owner, then advances or resets that count. It clears the wheels and, after a two-second
 * pause, hands off to FinalStepCallback.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;

/**
 * Tween callback that checks the toggled wheels against the current solution step.
 */
class AnswerCheckCallback implements TweenCallback
{
	/**
	 * Instance of the enclosing {@link ButtonClickListener4} class.
	 */
	final ButtonClickListener4 owner;

	AnswerCheckCallback(ButtonClickListener4 target)
	{
		owner = target;
	}
	

	@Override
	public void onEvent(int type, ActionResult source)
	{
		boolean answerRight = true;
		// Every entry must match. A mismatch only clears the flag and does not end the loop.
		// solutions[tapCount] requires tapCount to be below the row count.
		for (int i=0; i<owner.owner.solutions[owner.owner.tapCount].length; i++) {
			if (owner.owner.solutions[owner.owner.tapCount][i] != owner.owner.wheelToggled[i]) answerRight = false;
		}
		if (answerRight) {
			SoundManager.getInstance().playSynth();
			owner.owner.tapCount++;
			owner.owner.buttonImage.setDrawable(
					new TextureRegionDrawable(owner.owner.buttonRegions[1]));
		} else {
			SoundManager.getInstance().playError();
			// A wrong answer restarts the sequence from the first row.
			owner.owner.tapCount = 0;
			owner.owner.buttonImage.setDrawable(
					new TextureRegionDrawable(owner.owner.buttonRegions[2]));
		}
		// Runs on both outcomes, so each attempt starts with no wheel toggled. wheelToggled must
		// be at least as long as wheelImages.
		for (int i=0; i<owner.owner.wheelImages.length; i++) {
			owner.owner.wheelToggled[i] = false;
			owner.owner.wheelImages[i].setScale(1, 1);
		}
		ActionSequence.create().beginSequence()
				.pushPause(2.0f).end().setCallback(new FinalStepCallback(this))
				.start(owner.owner.world);
	}
}
