package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

/**
 * User has clicked on the number panel, if the correct sequence of digits is
 * tapped, the door opens.
 */

class DigitClickListener extends ClickListener {
	final MirrorDoorScreen owner;

	/**
	 * index of the tapped digit label
	 */
	private final int digitIndex;

	/**
	 * Creates new DigitClickListener
	 * 
	 * @param aOwner
	 */
	DigitClickListener(MirrorDoorScreen aOwner, int aDigitIndex) {
		super();
		owner = aOwner;
		digitIndex = aDigitIndex;
	}

	/**
	 * Detects the clicking on one of the numbers. Performs some checks and
	 * validates the number or discards the sequence
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// play sfx
		SoundManager.getInstance().playClick1();

		// some tween to confirm the press
		ActionSequence
				.begin()
				.sequence()
				.add(TweenFactory
						.create(owner.digitLabels[digitIndex],
								3, 0.2f).scaleTo(0.5f,
								0.5f).ease(Linear.inOut))
				.add(TweenFactory
						.create(owner.digitLabels[digitIndex],
								3, 0.2f).scaleTo(1, 1)
						.ease(Linear.inOut)).end().start(owner.world);

		// Input counts only after the mirror is aligned and until the code is complete, while the
		// press tween and sound always play. With code {6, 4, 7, 8}, the digits to tap are 7, 5,
		// 8, 9. A wrong digit resets to the start and is not taken as a new first digit: indexes
		// 6, 6, 4 leave codeStep at 0.
		if (owner.codeStep < owner.code.length && owner.mirrorAligned) {
			// still valid code sequence?
			if (digitIndex == owner.code[owner.codeStep])
				owner.codeStep++;
			else
				owner.codeStep = 0;

			// check if sequence is complete
			if (owner.codeStep == owner.code.length) {
				
				// hide numeric panel
				owner.doneImage.remove();
				// The labels leave the stage, so no more digits can be tapped.
				for (Label label:owner.digitLabels)
					label.remove();
				
				// play door opening sfx
				SoundManager.getInstance().playDoorOpen();

				// open the doors in a few seconds
				ActionSequence
						.begin()
						.parallel()
						.add(TweenFactory
								.create(owner.doorImages[0], 3,
										1.2f).scaleTo(0, 1)
								.ease(Linear.inOut))
						.add(TweenFactory
								.create(owner.doorImages[1], 3,
										1.2f).scaleTo(0, 1)
								.ease(Linear.inOut))
						.end().onComplete(new MirrorDoorOpenListener(this))
						.start(owner.world);
			}
		}
	}

}
