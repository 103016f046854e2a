/*
 * Fish image that keeps its FishScene and at construction attaches a FishDragListener carrying its
 * index, so drags reach scene state.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class DraggableFish extends Image {

	final FishScene owner;

	DraggableFish(FishScene owner, Drawable drawable, int index) {
		super(drawable);
		this.owner = owner;
		addListener(new FishDragListener(this, index));
	}
}
