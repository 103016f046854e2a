/*
 * Kicked-door image that keeps its doors scene and registers a drag listener for its door index.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DoorImage extends Image {
	DoorImage(DoorsScreen doors, Texture doorTm, int i) {
		super(doorTm);
		this.scene = doors;
		addListener(new DoorDragListener(this, i));
	}

	final DoorsScreen scene;
}
