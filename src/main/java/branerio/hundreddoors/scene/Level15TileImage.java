/*
 * Image that holds its Level15Screen and, on construction, attaches the drag listener carrying its
 * tile index.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

// Immagine tessera trascinabile
class TileImage extends Image {
    final Level15Screen screen;

    TileImage(Level15Screen screen, Drawable drawable, int index) {
        super(drawable);
        this.screen = screen;
        addListener(new Level15TileDragListener(this, index));
    }
}
