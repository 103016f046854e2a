/*
 * Click handler for the exit arrow on FlipDoorsScreen. A click starts the level transition,
 * detaches this listener and asks SceneManager for the scene one past the current one (37 gives
 * 38).
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class FlipArrowClickListener extends ClickListener {
    final FlipDoorsScreen screen;

    FlipArrowClickListener(FlipDoorsScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneNumber, screen.doorFrames, screen.camera);
        // Removing itself means a second tap on the arrow cannot start another transition.
        screen.arrow.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(screen, screen.sceneNumber + 1);
    }
}
