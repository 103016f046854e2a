/*
 * A timer task that, when the puzzle is not busy, picks a random state from 0 to 6 and shows the
 * matching statiRegions frame; during a drop animation it leaves the face unchanged.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer.Task;

import java.util.Random;

class RandomFaceTask extends Task {

    final FigurePuzzleScreen owner;

    RandomFaceTask(FigurePuzzleScreen figurePuzzleScreen) {
        owner = figurePuzzleScreen;
    }

    @Override
    public void run() {
        if (!owner.busy) {
            owner.state = new Random().nextInt(7);
            owner.statiImage.setDrawable(new TextureRegionDrawable(owner.statiRegions[owner.state]));
        }
    }
}
