/*
 * An image actor that shows the whole door texture at its own size; DragDoorListener moves it.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DraggableDoor2 extends Image {
	final DoorPuzzleScreen4 screen;
	boolean locked = false;
	TextureRegion region;

	@Override
	public void draw(Batch batch, float alpha) {
		// Draws the region at its own pixel size at the actor's position; the actor's colour,
		// scale and rotation are not passed to the batch.
		batch.draw(region, getX(), getY());
	}

	DraggableDoor2(DoorPuzzleScreen4 doorpuzzlescreen4) {
		super();
		screen = doorpuzzlescreen4;
		// Reads screen.doorTexture, so the screen must load that texture before building this
		// actor.
		region = new TextureRegion(screen.doorTexture);
		setWidth(region.getRegionWidth());
		setHeight(region.getRegionHeight());
		addListener(new DragDoorListener(this));
	}
}
