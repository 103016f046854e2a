/*
 * Per-tile tap handler for RotatePuzzleScreen. show gives each tile one, with the tile's fixed
 * row-by-row index from 0 to 24, and a tap plays the wheel sound and then rotates that tile.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class TileClickListener3 extends ClickListener {

    final RotatePuzzleScreen scene;
    private final int tileIndex;

    TileClickListener3(RotatePuzzleScreen scene, int tileIndex) {
        this.scene = scene;
        this.tileIndex = tileIndex;
    }

    @Override public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playWheel2();
        scene.rotateTile(tileIndex);
    }
}
