/*
 * Image actor for a movable plant whose region is built from the screen's plantTexture, so that
 * texture must already be loaded. It draws the region at its own size at the actor's position, and
 * ignores scale, rotation and actor color.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DraggablePlant extends Image {
	TextureRegion region;
	/**
	 * When true, DragListener refuses touches and drags on this plant.
	 */
	boolean locked = false;
	final LevelThreeScreen screen;
	
	DraggablePlant(LevelThreeScreen screen) {
		this.screen = screen;
		this.region = new TextureRegion(screen.plantTexture);		
		this.setWidth(region.getRegionWidth());
		this.setHeight(region.getRegionHeight());
		addListener(new DragListener(this));
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		batch.draw(region, this.getX(), this.getY());
	}			
}
