/*
 * Checks lamp clicks against IvyKnifeScene.solutionSequence once the ivy is cut. Every click bobs
 * the lamp, and each correct click advances the screen's shared sequenceIndex. The eleventh
 * correct click in a row tweens the doors, and LampTweenCallback is then called back.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class LampClickListener extends ClickListener {
	final IvyKnifeScene screen;
	private final int lampIndex;
	LampClickListener(IvyKnifeScene screen, int lampIndex) {
		this.screen = screen;
		this.lampIndex = lampIndex;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (screen.solved) {
			SoundManager.getInstance().playWheel2();
			// The lamp dips 20 units and comes back, 0.7 seconds each way, whether or not the
			// click was correct.
			ActionSequence.create()
					.beginSequence()
					.push(TweenFactory
							.to(screen.lampImages[this.lampIndex], 1, 0.7F)
							.targetValues(screen.lampX[this.lampIndex], screen.lampY[this.lampIndex] - 20.0F)
							.ease(Linear.inOut))
					.push(TweenFactory
							.to(screen.lampImages[this.lampIndex], 1, 0.7F)
							.targetValues(screen.lampX[this.lampIndex], screen.lampY[this.lampIndex])
							.ease(Linear.inOut)).end().start(screen.world);
			// The length check also catches clicks made after completion, when sequenceIndex
			// equals 11; such a click resets the index.
			if ((screen.sequenceIndex < screen.solutionSequence.length)
					&& (screen.solutionSequence[screen.sequenceIndex] == this.lampIndex)) {
				screen.sequenceIndex += 1;
				if (screen.sequenceIndex == screen.solutionSequence.length) {
					SoundManager.getInstance().playDoorOpen();
					ActionSequence.create().beginParallel()
							.push(TweenFactory.to(screen.doorImages[0], 3, 1.2F).targetValues(0.0F, 1.0F).ease(Linear.inOut))
							.push(TweenFactory.to(screen.doorImages[1], 3, 1.2F).targetValues(0.0F, 1.0F).ease(Linear.inOut))
							.end().setCallback(new LampTweenCallback(this)).start(screen.world);
				}
			} else {
				// A wrong click does not count as a new first step: after 1, 1, 1, clicking 1
				// again resets to 0, and the next click must then be 1.
				screen.sequenceIndex = 0;
			}
		}
	}
}
