/*
 * Drag handler for a HotspotImage. The first finger drags it, and on release the owner's indexAt
 * maps the dropped corner to a slot. A hit hides the letter at this listener's index, records the
 * slot in guesses and calls checkAnswer; a miss slides that letter home and clears the guess.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class SlotDragListener extends InputListener {
	final HotspotImage door;
	private final int index;

	SlotDragListener(HotspotImage door, int i) {
		this.door = door;
		this.index = i;
	}

	@Override
	public boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
		// Only pointer 0 is claimed, so the drag and release events that follow reach this
		// listener for that finger alone.
		return i == 0;
	}

	@Override
	public void touchDragged(InputEvent inputEvent, float f, float f2, int i) {
		if (i == 0) {
			this.door.setPosition(inputEvent.getStageX() - (this.door.getWidth() / 2.0f), inputEvent.getStageY() - (this.door.getHeight() / 2.0f));
		}
	}

	@Override
	public void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
		if (i == 0) {
			// Uses the same bottom-left corner that the drag placed, so the test matches what is
			// on screen; -1 means no slot was hit.
			int slot = this.door.owner.indexAt(inputEvent.getStageX() - (this.door.getWidth() / 2.0f), inputEvent.getStageY() - (this.door.getHeight() / 2.0f));
			if (slot != -1) {
				SoundManager.getInstance().playSwallow();
				// The hit slot's cassette dips to 0.95 and back, set to repeat once.
				ActionSequence.create().beginSequence().add(TweenFactory.create(this.door.owner.cassettes[slot], 3, 0.2f).target(0.95f, 0.95f).ease(Linear.inOut)).add(TweenFactory.create(this.door.owner.cassettes[slot], 3, 0.2f).target(1.0f, 1.0f).ease(Linear.inOut)).end().repeat(1, 0.0f).start(this.door.owner.world);
				this.door.owner.letters[this.index].setVisible(false);
				this.door.owner.guesses[this.index] = slot;
				this.door.owner.checkAnswer();
				return;
			}
			SoundManager.getInstance().playError();
			// The letter slides back to its stored start over 1 s.
			ActionSequence.create().beginParallel().add(TweenFactory.create(this.door.owner.letters[this.index], 1, 1.0f).target(this.door.owner.letterX[this.index], this.door.owner.letterY[this.index]).ease(Linear.inOut)).end().start(this.door.owner.world);
			// -1 marks this letter as unplaced again.
			this.door.owner.guesses[this.index] = -1;
		}
	}
}
