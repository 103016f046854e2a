/*
 * Handles clicks on the previous-page arrow. It plays a click, pulses the arrow to 0.9 and back
 * over 0.2 s each way, and steps back one page unless already on page 0.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class PreviousPageListener extends ClickListener {
	final ContinueMenuScreen owner;

	PreviousPageListener(ContinueMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		
		ActionSequence seq2 = ActionSequence.create();
		seq2.sequence().add(TweenFactory.create(owner.prevArrow, 3, 0.2f).scaleTo(0.9f, 0.9f).ease(Linear.inOut))
			.add(TweenFactory.create(owner.prevArrow, 3, 0.2f).scaleTo(1f, 1f).ease(Linear.inOut))
			.then();
		seq2.start(owner.world);

		// The page change and grid refresh happen only above page 0; the sound and pulse run
		// regardless.
		if (owner.currentPage > 0) {
			owner.currentPage--;
			owner.refreshGrid();
		}
	}	
}
