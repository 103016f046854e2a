/*
 * Exit handler for Level40Screen's arrow. One click starts the level transition over the door
 * frames, plays footsteps and asks SceneManager for level 40 + 1 = 41.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ExitClickListener2 extends ClickListener {
    final Level40Screen screen;

    ExitClickListener2(Level40Screen level40Screen) {
        this.screen = level40Screen;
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
