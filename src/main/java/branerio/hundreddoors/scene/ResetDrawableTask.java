/*
 * Timer task that, each time the libGDX Timer runs it, sets the confirm button of ClockPuzzleScene
 * back to a new drawable built from confirmRegions[0].
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

class ResetDrawableTask extends Timer.Task {
    final ClockPuzzleScene screen;

    ResetDrawableTask(final ClockPuzzleScene clockPuzzleScene) {
        screen = clockPuzzleScene;
    }

    @Override
    public void run() {
        screen.confirmButton.setDrawable(new TextureRegionDrawable(screen.confirmRegions[0]));
    }
}
