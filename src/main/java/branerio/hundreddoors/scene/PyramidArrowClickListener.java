/*
 * Handles a click on the arrow shown once the pyramid lock opens. It starts the level transition
 * with the screen's stage, world, camera and door frames, plays footsteps and requests scene 63.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class PyramidArrowClickListener extends ClickListener {
	final PyramidLockScreen screen;

			PyramidArrowClickListener(PyramidLockScreen at) {
		this.screen = at;
	}

	@Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(screen.stage, 
        		screen.world, 
        		screen.sceneNumber, 
        		screen.doorFrames, 
        		screen.camera);
        // Detaching itself stops further arrow clicks from starting a second transition.
        screen.arrow.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        // next scene
        SceneManager.getInstance().showScene(screen, screen.sceneNumber+1);
    }
}
