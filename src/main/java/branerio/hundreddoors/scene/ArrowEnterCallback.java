/*
 * Last step of the flake-puzzle chain. When the door tweens finish, it follows the parent links
 * back to SequenceDoorScene and calls revealArrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowEnterCallback implements TweenCallback {

	ArrowEnterCallback(ArrowRevealCallback3 l) {
		parent = l;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		parent.parent.parent.scene.revealArrow();
	}
	
	final ArrowRevealCallback3 parent;
}
