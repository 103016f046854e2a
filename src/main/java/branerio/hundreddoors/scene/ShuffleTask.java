/*
 * Timer task that starts a new round on DoorLevelTwoScreen. An unsolved previous round is
 * penalised first: the error sound plays, every light image is hidden and progress is reset to 0.
 * The task then picks a random step from 0 to 7 and shows the matching food region. Each small
 * image gets a random region and is made visible, touchable and unpressed.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import branerio.hundreddoors.core.SoundManager;

class ShuffleTask extends Timer.Task {

    final DoorLevelTwoScreen screen;

    ShuffleTask(DoorLevelTwoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (!screen.solved) {
            SoundManager.getInstance().playError();
            for (Image image : screen.lightImages)
                image.setVisible(false);
            screen.progress = 0;
        }
        screen.solved = false;
        screen.step = new java.util.Random().nextInt(8);
        screen.foodSlotImage.setDrawable(new TextureRegionDrawable(screen.foodRegions[screen.step]));
        int correspondents = 0;
        for (int i = 0; i < screen.smallImages.length; i++) {
            screen.smallImages[i].setVisible(true);
            screen.smallImages[i].setTouchable(Touchable.enabled);
            screen.targetSlots[i] = new java.util.Random().nextInt(8);
            screen.smallImages[i].setDrawable(new TextureRegionDrawable(screen.smallRegions[screen.targetSlots[i]]));
            screen.pressed[i] = false;
            if (screen.targetSlots[i] == screen.step)
                correspondents++;
        }
        // make sure at least two images show the current target
        if (correspondents < 2) {
            // Example: with one match, stillToSet is 1 and one random non-matching index is
            // switched to the step's region; with no match, two are switched.
            int stillToSet = 2 - correspondents;
            for (int i = 0; i < stillToSet; i++) {
                int newPos;
                do {
                    // Drawn from 0 to 7 and used directly as an index into targetSlots and
                    // smallImages.
                    newPos = new java.util.Random().nextInt(8);
                } while (screen.targetSlots[newPos] == screen.step);
                screen.targetSlots[newPos] = screen.step;
                screen.smallImages[newPos].setDrawable(new TextureRegionDrawable(screen.smallRegions[screen.step]));
            }
        }
    }
}
