/*
 * Handles clicks on the next-page arrow. It plays a click and a shrink-and-restore pulse on the
 * arrow, then, when allowed, moves ContinueMenuScreen one page forward and relabels its grid.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class NextPageListener extends ClickListener {
	final ContinueMenuScreen owner;

	NextPageListener(ContinueMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		
		ActionSequence seq2 = ActionSequence.create();
		seq2.sequence().add(TweenFactory.create(owner.nextArrow, 3, 0.2f).scaleTo(0.9f, 0.9f).ease(Linear.inOut))
			.add(TweenFactory.create(owner.nextArrow, 3, 0.2f).scaleTo(1f, 1f).ease(Linear.inOut))
			.then();
		seq2.start(owner.world);

		// With 45 unlocked, 45/20 is 2, so pages 0 and 1 can advance. The sound and pulse play
		// even when the page does not change.
		if (owner.unlockedLevels/20 > owner.currentPage) {
			owner.currentPage++;
			owner.refreshGrid();
		}
	}	
}
