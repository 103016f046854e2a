/*
 * Click handler for a PuzzleScreen3 arrow. It starts the level transition, removes itself from the
 * screen's arrow so later taps are ignored, plays footsteps and asks the scene manager for the
 * scene numbered level + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelListener5 extends ClickListener {
    final PuzzleScreen3 puzzleScreen3;

    NextLevelListener5(PuzzleScreen3 screen) {
        this.puzzleScreen3 = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(this.puzzleScreen3.stage, this.puzzleScreen3.world, this.puzzleScreen3.level, this.puzzleScreen3.doorFrames, this.puzzleScreen3.camera);
        this.puzzleScreen3.arrow.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        // The current screen is passed along with the target scene number.
        SceneManager.getInstance().showScene(this.puzzleScreen3, this.puzzleScreen3.level + 1);
    }
}
