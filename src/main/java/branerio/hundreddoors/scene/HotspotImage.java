package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Image that registers a {@link SlotDragListener} for its index.
 */
class HotspotImage extends Image {
	final LevelTenScreen owner;
	HotspotImage(LevelTenScreen target, Drawable drawable, int index) {
		super(drawable);
		owner = target;
		// owner is assigned before the listener is added, so the listener can reach the screen
		// through this image.
		addListener(new SlotDragListener(this, index));
	}
}
