/*
 * Handles a click on the exit arrow of the sliding-tile screen: it starts the level transition,
 * detaches itself, plays footsteps and asks the scene manager for the level after the current one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener12 extends ClickListener {
    final PuzzleScreen2 screen;

    ArrowClickListener12(PuzzleScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(this.screen.stage, this.screen.world, this.screen.levelNumber, this.screen.doorRegions, this.screen.camera);
        // Removing the listener here keeps a second tap from running the transition again.
        this.screen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(this.screen, this.screen.levelNumber + 1);
    }
}
