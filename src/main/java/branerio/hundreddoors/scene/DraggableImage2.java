/*
 * Slider actor sized to the whole porta1Texture; SliderDragListener2 moves it unless locked is
 * set.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DraggableImage2 extends Image {

	boolean locked = false;
	
	final DoorLevelScreen2 screen;
	TextureRegion region;

	DraggableImage2(DoorLevelScreen2 screen) {
		this.screen = screen;
		
		this.region = new TextureRegion(this.screen.porta1Texture); 
		
		super.setWidth(this.region.getRegionWidth());
		super.setHeight(this.region.getRegionHeight());

		addListener(new SliderDragListener2(this));
	}

	public void draw(Batch batch, float parentAlpha) {
		// Draws only at x and y, so scale, rotation or tint set on the actor never shows.
		batch.draw(this.region, getX(), getY());
	}
}
