/*
 * Click handler for one lamp of a Level97Screen, sharing lampIndex, solution, lamps and their rest
 * positions with that screen. A correct lamp advances lampIndex. Completing the solution tweens
 * both door halves, 1.2 s each in turn, and SequenceDoneCallbackB then calls showArrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SequenceClickListener2 extends ClickListener {
	final Level97Screen screen;
	private final int index;

	SequenceClickListener2(Level97Screen level97Screen, int i) {
		this.screen = level97Screen;
		this.index = i;
	}

	@Override
	public void clicked(InputEvent inputEvent, float f, float f2) {
		SoundManager.getInstance().playWheel2();
		// Every click animates the lamp, right or wrong. The lamp drops 20 units below its
		// rest Y, then returns to its rest position.
		ActionSequence.obtain().sequence()
			.push(TweenFactory.create(this.screen.lamps[this.index], 1, 0.7f).to(this.screen.lampX[this.index], this.screen.lampY[this.index] - 20.0f).ease(Linear.inOut))
			.push(TweenFactory.create(this.screen.lamps[this.index], 1, 0.7f).to(this.screen.lampX[this.index], this.screen.lampY[this.index]).ease(Linear.inOut))
			.end().start(this.screen.world);
		// A wrong lamp restarts the sequence from the beginning
		if (this.screen.lampIndex >= this.screen.solution.length || this.screen.solution[this.screen.lampIndex] != this.index) {
			// The length test comes first: once the sequence is complete and lampIndex equals
			// solution.length, a further click resets to 0 instead of reading past the array. The
			// wrong click itself is not counted as a new first step.
			this.screen.lampIndex = 0;
			return;
		}
		this.screen.lampIndex++;
		if (this.screen.lampIndex == this.screen.solution.length) {
			SoundManager.getInstance().playDoorOpen();
			ActionSequence.obtain().sequence()
				.push(TweenFactory.create(this.screen.doorImages[0], 3, 1.2f).to(0.0f, 1.0f).ease(Linear.inOut))
				.push(TweenFactory.create(this.screen.doorImages[1], 3, 1.2f).to(0.0f, 1.0f).ease(Linear.inOut))
				.end().onComplete(new SequenceDoneCallbackB(this)).start(this.screen.world);
		}
	}
}
