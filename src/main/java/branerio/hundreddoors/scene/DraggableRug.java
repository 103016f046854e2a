/*
 * An image of the rug texture that the player can slide sideways through RugDragListener. It sizes
 * itself to the texture region and draws that region at its position.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DraggableRug extends Image {

	final DoorPuzzleScene6 scene;
	TextureRegion region;
	boolean locked = false;

	DraggableRug(DoorPuzzleScene6 scene){
		this.scene = scene;
	    region = new TextureRegion(scene.rugTexture);

	    this.setWidth(region.getRegionWidth());
	    this.setHeight(region.getRegionHeight());

		this.addListener(new RugDragListener(this));
	}
	
    /**
     * Draws only at getX/getY, so scale, rotation, colour and the alpha argument do not change how
     * the rug looks.
     */
    @Override
    public void draw(Batch batch, float alpha) {
        batch.draw(region, getX(), getY());
    }

}
