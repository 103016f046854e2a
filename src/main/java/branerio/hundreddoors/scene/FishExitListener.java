/*
 * Exit-arrow click handler for FishScene: it starts the level transition, plays footsteps and asks
 * SceneManager for scene sceneNumber + 1, here 71.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class FishExitListener extends ClickListener {

	final FishScene screen;

	FishExitListener(FishScene screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneNumber, screen.doorRegions, screen.camera);
		// Removing itself keeps a second tap from starting another transition.
		screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.sceneNumber + 1);
	}
}
