/*
 * Key image that holds its KeyPuzzleScreen and registers a KeyDragListener for its key index.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class KeyImage extends Image {
	final KeyPuzzleScreen owner;
	KeyImage(KeyPuzzleScreen screen, Drawable drawable, int index) {
		super(drawable);
		this.owner = screen;
		addListener(new KeyDragListener(this, index));
	}
}
