/*
 * Last step of the number puzzle's solve chain. When the door animation reports back, it reaches
 * the scene through the parent callback and shows the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NumberSolvedCallback implements TweenCallback {
	final NumberOpenCallback parent;

	NumberSolvedCallback(NumberOpenCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onEvent(int type, ActionResult result) {
		parent.scene.showArrow();
	}
}
