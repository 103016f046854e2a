/*
 * Second step of the number puzzle's solve chain. When the label animation reports back, it plays
 * the door sound and scales both door leaves to zero width, then hands over to
 * NumberSolvedCallback, which shows the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class NumberOpenCallback implements TweenCallback {
	final NumberDoorScene scene;

	NumberOpenCallback(NumberDoorScene numberDoorScene) {
		this.scene = numberDoorScene;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		SoundManager.getInstance().playDoorOpen();
		// door open action
		ActionSequence seq = ActionSequence.create().beginSequence();
		// scaleTo(0, 1) keeps each leaf's height and collapses its width toward the origin that
		// show set on its outer edge, so the leaves open outward.
		seq.push(TweenFactory.to(scene.doors[0], 3, 1.2f).scaleTo(
						0, 1).ease(Linear.inOut));
		seq.push(TweenFactory.to(scene.doors[1], 3, 1.2f).scaleTo(
						0, 1).ease(Linear.inOut));
		seq.end().setCallback(new NumberSolvedCallback(this)).start(scene.world);
	}
}
