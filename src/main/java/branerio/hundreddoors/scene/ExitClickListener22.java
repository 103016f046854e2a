/*
 * Exit handler for Level41Screen's arrow. One click starts the level transition over the door
 * frames, plays footsteps and asks SceneManager for level 41 + 1 = 42.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ExitClickListener22 extends ClickListener {
    final Level41Screen screen;

    ExitClickListener22(Level41Screen level41Screen) {
        this.screen = level41Screen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        SceneUtils.showLevelTransition(this.screen.stage, this.screen.world, this.screen.level, this.screen.doorFrames, this.screen.camera);
        // The listener detaches itself so that further clicks during the transition cannot start
        // it again.
        this.screen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(this.screen, this.screen.level + 1);
    }
}
