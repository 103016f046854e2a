/*
 * Runs when a misplaced front door finishes tweening back, clearing its dragging flag so later
 * drops are checked against its slot again.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DragResetCallback implements TweenCallback {
	DragResetCallback(DraggableDoorListener draggableDoorListener) {
		this.draggableDoorListener = draggableDoorListener;
	}

	final DraggableDoorListener draggableDoorListener;

	@Override
	public void onEvent(int type, ActionResult source) {
		draggableDoorListener.door.dragging = false;
	}
}
