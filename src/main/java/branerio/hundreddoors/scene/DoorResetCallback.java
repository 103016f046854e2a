/*
 * Tween completion callback that sets the rotation of one tile image in the ring puzzle back to 0,
 * choosing the tile by the index given at construction.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorResetCallback implements TweenCallback {
	private final int index;
	final RingPuzzleScreen scene;

	DoorResetCallback(RingPuzzleScreen scene, int i) {
		this.scene = scene;
		this.index = i;
	}

	@Override
	public void onEvent(int i, ActionResult ActionResult) {
		this.scene.tileImages[this.index].setRotation(0.0f);
	}
}
