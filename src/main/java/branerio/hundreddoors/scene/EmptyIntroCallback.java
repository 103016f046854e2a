/*
 * Completion callback for the arrow's first tween in IntroScene.showArrowIntro; its onEvent takes
 * no action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyIntroCallback implements TweenCallback {
	final IntroScene scene;

	EmptyIntroCallback(IntroScene scene) {
		this.scene = scene;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
