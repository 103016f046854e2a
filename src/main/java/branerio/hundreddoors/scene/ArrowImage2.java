/*
 * Image of one puzzle arrow that keeps its owning screen and attaches a drag listener given the
 * arrow's index.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ArrowImage2 extends Image {
	final DoorLevelScreen screen;

	ArrowImage2(DoorLevelScreen screen, TextureRegion region, int i) {
		super(region);
		this.screen = screen;
		addListener(new ArrowDragListener(this, i));
	}
}
