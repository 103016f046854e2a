/*
 * Drags one DraggableTile with the first touch only and passes the drop, with the tile's index, to
 * DragPuzzleScreen.dropTile.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TileDragListener extends InputListener {

    final DraggableTile tile;
    private final int tileIndex;

    TileDragListener(DraggableTile tile, int tileIndex) {
        this.tile = tile;
        this.tileIndex = tileIndex;
    }

    @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true for pointer 0 makes scene2d send that touch's later drag and up events
        // here; other fingers get false.
        return pointer == 0; // only first touch
    }

    @Override public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer == 0) {
            // Centres the tile under the finger in stage coordinates: an 80x60 tile dragged to
            // (200, 300) lands at (160, 270). dropTile then tests this bottom-left corner, not the
            // centre.
            tile.setPosition(
                    event.getStageX() - tile.getWidth() / 2f,
                    event.getStageY() - tile.getHeight() / 2f);
        }
    }

    @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0) {
            tile.scene.dropTile(tileIndex);
        }
    }
}
