/*
 * Handles taps on one letter of the six-slot letter puzzle. Tapping the letter in slot 0 carries
 * it to slot 3 while the letters in slots 1–3 slide one slot left. Tapping the letter in slot 5
 * carries it to slot 1 while slots 1–4 slide one slot right. The screen's busy flag stays set
 * until FourRotateCallback or SixRotateCallback updates currentOrder, runs checkLetters and clears
 * it.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class LetterClickListener2 extends ClickListener {
	final LetterPuzzleScreen owner;
	/**
	 * Position of this listener's image in letterImages. It is compared with currentOrder entries
	 * to find which slot the letter occupies.
	 */
	private final int index;

	LetterClickListener2(LetterPuzzleScreen owner, int i) {
		this.owner = owner;
		index = i;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// rotate from 1st to 4th position
		if (index == owner.currentOrder[0] && !owner.busy) {
			// Set before the animation starts and cleared only by the callback, so taps during the
			// tweens are dropped.
			owner.busy = true;
			// The tapped letter travels along y = 748 - 52 = 696 to slot 3's x (24 + 3·80 = 264),
			// then drops to 748. Meanwhile the letters in slots 1, 2 and 3 move to x 24, 104 and
			// 184.
			SoundManager.getInstance().playFire();
			// tween type 1 moves a letter to (x, y)
			ActionSequence.create().parallel().add(TweenFactory.tween(owner.letterImages[index], 1, 0.5f).target(owner.xPositions[0], owner.yPositions[0] - owner.liftOffset).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[index], 1, 0.5f).target(owner.xPositions[3], owner.yPositions[0] - owner.liftOffset).ease(Linear.inOut)).then().add(TweenFactory.tween(owner.letterImages[index], 1, 0.5f).target(owner.xPositions[3], owner.yPositions[3]).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[owner.currentOrder[1]], 1, 0.5f).target(owner.xPositions[0], owner.yPositions[0]).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[owner.currentOrder[2]], 1, 0.5f).target(owner.xPositions[1], owner.yPositions[1]).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[owner.currentOrder[3]], 1, 0.5f).target(owner.xPositions[2], owner.yPositions[2]).ease(Linear.inOut)).end().end().onComplete(new FourRotateCallback(this)).start(owner.world);
		} else if (index == owner.currentOrder[5] && !owner.busy) {
			owner.busy = true;
			// The tapped letter travels along y = 748 - 82 = 666 to x 104 (slot 1), then drops to
			// 748. Meanwhile the letters in slots 1–4 move to x 184, 264, 344 and 424.
			SoundManager.getInstance().playFire();
			// rotate from 6th to 2nd position
			ActionSequence.create().parallel().add(TweenFactory.tween(owner.letterImages[index], 1, 0.5f).target(owner.xPositions[5], owner.yPositions[5] - owner.liftOffset2).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[index], 1, 0.5f).target(owner.xPositions[1], owner.yPositions[5] - owner.liftOffset2).ease(Linear.inOut)).then().add(TweenFactory.tween(owner.letterImages[index], 1, 0.5f).target(owner.xPositions[1], owner.yPositions[1]).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[owner.currentOrder[1]], 1, 0.5f).target(owner.xPositions[2], owner.yPositions[2]).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[owner.currentOrder[2]], 1, 0.5f).target(owner.xPositions[3], owner.yPositions[3]).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[owner.currentOrder[3]], 1, 0.5f).target(owner.xPositions[4], owner.yPositions[4]).ease(Linear.inOut)).add(TweenFactory.tween(owner.letterImages[owner.currentOrder[4]], 1, 0.5f).target(owner.xPositions[5], owner.yPositions[5]).ease(Linear.inOut)).end().end().onComplete(new SixRotateCallback(this)).start(owner.world);
		}
	}
}
