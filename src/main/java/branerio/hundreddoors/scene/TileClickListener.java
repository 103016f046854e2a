/*
 * Click listener bound to one tile of the sliding-tile screen; it forwards that tile's number to
 * onTileClicked, which finds the tile's cell and decides whether it can slide.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TileClickListener extends ClickListener {
    final PuzzleScreen2 screen;
    private final int tileIndex;

    TileClickListener(PuzzleScreen2 screen, int tileIndex) {
        this.screen = screen;
        this.tileIndex = tileIndex;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.onTileClicked(this.tileIndex);
    }
}
