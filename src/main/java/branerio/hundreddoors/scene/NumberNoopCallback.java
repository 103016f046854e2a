/*
 * A tween callback whose onEvent does nothing; showArrow passes it to the arrow fade-in.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NumberNoopCallback implements TweenCallback {
	final NumberDoorScene scene;

	NumberNoopCallback(NumberDoorScene numberDoorScene) {
		scene = numberDoorScene;
	}

	@Override
	public void onEvent(int type, ActionResult result) { }
}
