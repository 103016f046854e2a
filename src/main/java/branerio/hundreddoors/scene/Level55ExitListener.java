/*
 * Click handler on Level55Screen's exit arrow. It runs the level transition with the screen's door
 * regions and camera, plays footsteps, and asks SceneManager for scene sceneNumber + 1, which is
 * 56 here.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class Level55ExitListener extends ClickListener {
        Level55ExitListener(Level55Screen screen) {
            super();
            this.screen = screen;
        }
        
        @Override
        public void clicked(InputEvent event, float x, float y) {
            SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneNumber, screen.doorRegions, screen.camera);
            // Detaching the listener means a repeat click on the arrow cannot start the transition
            // and scene change again.
            screen.arrowImage.removeListener(this);
            SoundManager.getInstance().playFootsteps();
            SceneManager.getInstance().showScene(screen, screen.sceneNumber + 1);
        }

        final Level55Screen screen;
    } // Level55ExitListener
