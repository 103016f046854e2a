/*
 * Stage actor that draws one region of the lock puzzle screen's door texture and is moved sideways
 * by a SliderDragListener, which ignores drags while locked is true.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DraggableImage extends Image {
	final LockPuzzleScreen scene;

	boolean locked = false;
	TextureRegion region;

	DraggableImage(final LockPuzzleScreen parent) {
		scene = parent;
		region = new TextureRegion(scene.doorTexture);
		// The actor's bounds match the region, so hit-testing covers the area that draw fills.
		this.setWidth(region.getRegionWidth());
		this.setHeight(region.getRegionHeight());
		this.addListener(new SliderDragListener(this));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, this.getX(), this.getY());
	}

}
