/*
 * Drag handling for one TileImage: only the first pointer is accepted, the tile follows that
 * finger centred under it, and release passes the tile's index to Level15Screen.dropTile.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class Level15TileDragListener extends InputListener {

    private final int index;
    final TileImage tile;

    Level15TileDragListener(TileImage tile, int index) {
        this.tile = tile;
        this.index = index;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning false for other pointers means scene2d delivers no drag or release events for
        // them to this listener.
        return pointer == 0;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer == 0)
            tile.setPosition(event.getStageX() - tile.getWidth() / 2, event.getStageY() - tile.getHeight() / 2);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0)
            tile.screen.dropTile(index);
    }
}
