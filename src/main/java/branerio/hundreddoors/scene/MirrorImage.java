package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The draggable mirror object
 */

class MirrorImage extends Image {
	final MirrorDoorScreen owner;

	/**
	 * region covering the mirror texture
	 */
	TextureRegion texture;

	/**
	 * when true the mirror ignores touches
	 */
	boolean locked = false;

	/**
	 * Creates new MirrorImage
	 * 
	 * @param aOwner
	 */
	MirrorImage(MirrorDoorScreen aOwner) {
		super();
		owner = aOwner;

		// size the actor to the mirror texture
		texture = new TextureRegion(aOwner.mirrorTexture);
		// The size matches the texture, so touches hit the whole visible mirror.
		setWidth(texture.getRegionWidth());
		setHeight(texture.getRegionHeight());
		addListener(new MirrorDragListener(this));
	}

	/**
	 * Renders the mirror
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws the region at its own size and position only. Scale, rotation, colour and
		// parentAlpha are not applied.
		batch.draw(texture, getX(), getY());
	}

}
