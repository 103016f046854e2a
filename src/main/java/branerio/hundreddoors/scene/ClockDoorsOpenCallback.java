/*
 * Opens the doors of the clock room once the solved-puzzle animation finishes: a door sound plays,
 * then each door half collapses horizontally one after the other, and the arrow reveal follows.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Apri la porta dopo l'animazione pum! e poi mostra freccia
 */
class ClockDoorsOpenCallback implements TweenCallback {

	final ClockPuzzleScene scene;

	ClockDoorsOpenCallback(ClockPuzzleScene s) {
		scene = s;
	}

	@Override
	public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
		SoundManager.getInstance().playDoorOpen();

		// Two tweens of 1.2 s run in sequence, so door 0 finishes before door 1 starts. Each
		// scales x toward 0 around the origin set in show, folding it toward its outer edge.
		ActionSequence openAnimation = ActionSequence.obtain()
				.sequence();

		// Prima una...
		openAnimation.add(TweenFactory
				.create(scene.doors[0], 3,
						1.2f).scale(0,1).ease(Linear.inOut));
		// Poi l'altra
		openAnimation.add(TweenFactory
				.create(scene.doors[1], 3,
						1.2f).scale(0, 1).ease(Linear.inOut));

		// Completion hands this callback to ClockRevealArrowCallback, which reaches the scene
		// through it.
		openAnimation.end().onComplete(
				new ClockRevealArrowCallback(this)).start(scene.world);
	}

}
