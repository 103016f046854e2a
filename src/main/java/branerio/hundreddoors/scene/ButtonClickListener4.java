package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Event handler for touches on the puzzle button.
 * 
 * Pulses the button and then checks the toggled wheels, unless the puzzle
 * has already been solved.
 */
class ButtonClickListener4 extends ClickListener
{
	/**
	 * Instance of the enclosing {@link WheelPuzzleScene} class.
	 */
	final WheelPuzzleScene owner;
	
	/**
	 * Constructor for the class. 
	 * @param target - Instance of the enclosing {@link WheelPuzzleScene} class.
	 */
	ButtonClickListener4(WheelPuzzleScene target)
	{
		super();
		this.owner = target;
	}


	/**
	 * Plays the click sound and pulses the button, then checks the answer.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		SoundManager.getInstance().playClick1();
		// A tapCount of 6 means every step is solved, the same value FinalStepCallback tests;
		// after that a tap only plays the sound.
		if (owner.tapCount != 6)
		{
			// Tweens the button to 0.8, 0.8 and back to 1, 1, 0.1 s each. The answer is checked
			// only after both tweens finish.
			ActionSequence.create().beginSequence()
					.push(TweenFactory.to(owner.buttonImage, 
							3, 0.1f)
							.target(0.8f, 0.8f).ease(Linear.inOut))
					.push(TweenFactory.to(owner.buttonImage, 
							3, 0.1f)
							.target(1, 1).ease(Linear.inOut)).end()
					.setCallback(new AnswerCheckCallback(this)).start(owner.world);
		}
	}
}
