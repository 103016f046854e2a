/*
 * Click handler for the door puzzle's exit arrow: it plays the level transition, detaches itself
 * from the arrow, plays footsteps and asks the scene manager for the scene one past the current
 * level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowNextListener2 extends ClickListener {
    final DoorPuzzleScreen5 doorPuzzleScreen5;

    ArrowNextListener2(DoorPuzzleScreen5 screen) {
        this.doorPuzzleScreen5 = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(this.doorPuzzleScreen5.stage, this.doorPuzzleScreen5.world, this.doorPuzzleScreen5.level, this.doorPuzzleScreen5.doorFrames, this.doorPuzzleScreen5.camera);
        // Once removed, later taps on the arrow no longer reach this listener, so the transition
        // cannot start a second time.
        this.doorPuzzleScreen5.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        // With level 79 this requests scene 80.
        SceneManager.getInstance().showScene(this.doorPuzzleScreen5, this.doorPuzzleScreen5.level + 1);
    }
}
