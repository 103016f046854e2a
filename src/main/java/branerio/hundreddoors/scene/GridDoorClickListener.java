/*
 * A click handler for one grid door. It flips that door's open flag on the owning GridDoorScreen
 * and sets its image alpha to 1 when open or 0 when closed. It then makes the screen recheck the
 * solution.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class GridDoorClickListener extends ClickListener {
    private final int doorIndex;
    final GridDoorScreen screen;
    
    GridDoorClickListener(final GridDoorScreen screen, final int doorIndex) {
        this.screen = screen;
        this.doorIndex = doorIndex;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        SoundManager.getInstance().playClick2();
        // The alpha change only hides the image; scene2d hit-testing ignores alpha, so a closed,
        // invisible cell still receives clicks.
        this.screen.doorOpen[this.doorIndex] = !this.screen.doorOpen[this.doorIndex];
        if (this.screen.doorOpen[this.doorIndex]) {
            SceneUtils.setAlpha(this.screen.doorImages[this.doorIndex], 1.0f);
        }
        else {
            SceneUtils.setAlpha(this.screen.doorImages[this.doorIndex], 0.0f);
        }
        this.screen.checkSolution();
    }
}
