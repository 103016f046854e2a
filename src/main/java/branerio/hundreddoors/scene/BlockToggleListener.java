/*
 * Click handler bound to one cell of the nine-cell block grid. Each click flips that cell's flag
 * in the screen's toggled array, then makes the cell's image fully visible when the flag is set
 * and invisible when it is cleared.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class BlockToggleListener extends ClickListener {
    final DoorPuzzleScreen5 doorPuzzleScreen5;
    /**
     * Index into both toggled and blockImages, fixed when the grid is built.
     */
    private final int i;

    BlockToggleListener(DoorPuzzleScreen5 screen, int index) {
        this.doorPuzzleScreen5 = screen;
        this.i = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick2();
        // checkAttempt later compares this array against the current solution row.
        doorPuzzleScreen5.toggled[i] = !doorPuzzleScreen5.toggled[i];
        if (doorPuzzleScreen5.toggled[i] == true) {
            SceneUtils.setAlpha(doorPuzzleScreen5.blockImages[i], 1);
        } else {
            SceneUtils.setAlpha(doorPuzzleScreen5.blockImages[i], 0);
        }
    }
}
