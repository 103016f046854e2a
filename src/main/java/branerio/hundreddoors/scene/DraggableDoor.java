/*
 * Front door image that is dragged into a slot; its dragging flag stays true while a wrong drop
 * tweens it back.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DraggableDoor extends Image {
	DraggableDoor(DoorsScreen scene, Texture front, int i) {
		super(front);
		this.scene = scene;
		addListener(new DraggableDoorListener(this, i));
	}

	boolean dragging = false;
	final DoorsScreen scene;

}
