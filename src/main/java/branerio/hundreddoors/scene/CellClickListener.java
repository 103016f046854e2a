/*
 * Click handler attached to every cell image of DoorsPuzzleScreen; it keeps the cell's two indices
 * and forwards each click to cycleCell on the owning screen, which acts on the first index only.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CellClickListener extends ClickListener {
    final DoorsPuzzleScreen owner;
    private final int row;
    private final int column;

    CellClickListener(final DoorsPuzzleScreen doorsPuzzleScreen, final int i, final int j) {
        owner = doorsPuzzleScreen;
        row = i;
        column = j;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        owner.cycleCell(row, column);
    }
}
