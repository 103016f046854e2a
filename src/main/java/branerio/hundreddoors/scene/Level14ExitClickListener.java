/*
 * Handles a tap on the level 14 exit arrow: it starts the level transition, plays footsteps and
 * asks SceneManager for scene sceneId + 1, here 15.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class Level14ExitClickListener extends ClickListener {

    final Level14Screen screen;

    Level14ExitClickListener(Level14Screen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneId, screen.portaRegions, screen.camera);
        // Detaching the listener before switching scenes means further taps during the transition
        // do nothing.
        screen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(screen, screen.sceneId + 1);
    }
}
