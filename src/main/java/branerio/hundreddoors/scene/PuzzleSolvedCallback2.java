/*
 * Runs when the last puzzle piece has faded out. It plays the door sound, then tweens the left
 * door half and then the right toward (0, 1), 1.2 s each in sequence. After those 2.4 s,
 * ArrowRevealCallback5 shows the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class PuzzleSolvedCallback2 implements TweenCallback {
	final PuzzleScene scene;

	PuzzleSolvedCallback2(PuzzleScene puzzleScene) {
		this.scene = puzzleScene;
	}

	@Override
	public void onEvent(int i, ActionResult actionResult) {
		SoundManager.getInstance().playDoorOpen();
		ActionSequence.obtain().sequence()
			.push(TweenFactory.create(this.scene.doorImages[0], 3, 1.2f).to(0.0f, 1.0f).ease(Linear.inOut))
			.push(TweenFactory.create(this.scene.doorImages[1], 3, 1.2f).to(0.0f, 1.0f).ease(Linear.inOut))
			.end().onComplete(new ArrowRevealCallback5(this)).start(this.scene.world);
	}
}
