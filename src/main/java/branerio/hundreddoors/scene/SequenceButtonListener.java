/*
 * Click handler for one of the eight sequence buttons, sharing step, solved and solution with its
 * ButtonSequenceScene. Each press plays a sound; while unsolved, it also tweens the button and
 * checks it against solution[step].
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SequenceButtonListener extends ClickListener {
	final ButtonSequenceScene owner;
	private final int index;

	SequenceButtonListener(ButtonSequenceScene buttonSequenceScene, int i) {
		this.owner = buttonSequenceScene;
		this.index = i;
	}

	@Override
	public void clicked(InputEvent inputEvent, float f, float f2) {
		SoundManager.getInstance().playClick2();
		if (!this.owner.solved) {
			ActionSequence.obtain().sequence().push(TweenFactory.create(this.owner.buttons[this.index], 3, 0.1f).to(0.9f, 0.9f).ease(Linear.inOut)).push(
				TweenFactory.create(this.owner.buttons[this.index], 3, 0.1f).to(1.1f, 1.1f).ease(Linear.inOut)).end().start(this.owner.world);
			// A mismatch falls through to the reset without counting the press as a new first
			// step. At step 1, where 1 is expected, pressing 7 resets step to 0, and 7 must then
			// be pressed again.
			if (this.owner.solution[this.owner.step] == this.index) {
				this.owner.step = this.owner.step + 1;
				// After the sixteenth match every button is disabled and solved is set, which
				// keeps step from indexing past solution. The door halves then tween one after
				// another before SequenceSolvedCallback2 shows the arrow.
				if (this.owner.step == this.owner.solution.length) {
					for (Image button : this.owner.buttons) {
						button.setTouchable(Touchable.disabled);
					}
					this.owner.solved = true;
					SceneUtils.cancelTimer(this.owner.timer);
					this.owner.tipImage.setVisible(false);
					SoundManager.getInstance().playDoorOpen();
					ActionSequence.obtain().sequence().push(TweenFactory.create(this.owner.doorImages[0], 3, 1.2f).to(0.0f, 1.0f).ease(
						Linear.inOut)).push(TweenFactory.create(this.owner.doorImages[1], 3, 1.2f).to(0.0f, 1.0f).ease(
						Linear.inOut)).end().onComplete(new SequenceSolvedCallback2(this)).start(this.owner.world);
					return;
				}
				return;
			}
			// A wrong button restarts the sequence
			this.owner.step = 0;
		}
	}
}
