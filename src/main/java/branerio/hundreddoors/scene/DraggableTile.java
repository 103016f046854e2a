/*
 * Image used for each of the six movable tiles. Each tile wires its own TileDragListener with its
 * index and keeps the screen, so that listener can reach dropTile.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class DraggableTile extends Image {

    final DragPuzzleScreen scene;

    DraggableTile(DragPuzzleScreen scene, Drawable drawable, int index) {
        super(drawable);
        this.scene = scene;
        addListener(new TileDragListener(this, index));
    }
}
