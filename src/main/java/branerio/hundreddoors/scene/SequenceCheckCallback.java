/*
 * Judges one finished flake click against SequenceDoorScene.solution. On the last correct step, it
 * starts the solved animation that leads to the exit arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SequenceCheckCallback implements TweenCallback {

	SequenceCheckCallback(FlakeClickListener l, int i) {
		parent = l;
		index = i;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		// Once progress equals solution.length the puzzle is solved, and every later flake click
		// is ignored here.
		if (parent.scene.progress != parent.scene.solution.length) {
			if (parent.scene.solution[parent.scene.progress] == index) {
				parent.scene.progress++;
			} else {
				// A wrong flake resets to 0 without counting itself as a fresh start. With
				// progress 2, clicking flake 4 leaves progress at 0, not 1.
				parent.scene.progress = 0;
			}
			
			if (parent.scene.progress == parent.scene.solution.length) {
				SoundManager.getInstance().playBell();
				
				ActionSequence seq = ActionSequence.create().parallel();
				// The tile and flake arrays both hold six entries, so one loop tweens both and
				// disables the tiles. ArrowRevealCallback3 runs when all the 2 s tweens end.
				for (int i = 0; i < parent.scene.tileImages.length; ++i) {
					seq.add(TweenFactory.create(parent.scene.tileImages[i], 3, 2f).to(15, 15).ease(Linear.inOut));
					seq.add(TweenFactory.create(parent.scene.tileImages[i], 5, 2f).to(0).ease(Linear.inOut));
					
					seq.add(TweenFactory.create(parent.scene.flakeImages[i], 3, 2f).to(15, 15).ease(Linear.inOut));
					seq.add(TweenFactory.create(parent.scene.flakeImages[i], 5, 2f).to(0).ease(Linear.inOut));
					
					parent.scene.tileImages[i].setTouchable(Touchable.disabled);
				}
				
				seq.finish().setCallback(new ArrowRevealCallback3(this)).start(parent.scene.world);
			}
		}
	}
	
	final FlakeClickListener parent;
	private final int index;
}
