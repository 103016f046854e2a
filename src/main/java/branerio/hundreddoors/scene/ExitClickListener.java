/*
 * Handles a click on the key puzzle's exit arrow. It plays the level transition, plays footsteps
 * and asks the scene manager for the next level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ExitClickListener extends ClickListener {
	final KeyPuzzleScreen owner;
	ExitClickListener(KeyPuzzleScreen screen) {
		this.owner = screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		SceneUtils.showLevelTransition(owner.stage, owner.world, owner.level, owner.doorFrames, owner.camera);
		// Removing itself keeps a second click from starting the transition again.
		owner.exitButton.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		
		SceneManager.getInstance().showScene(owner, owner.level + 1);
	}
}
