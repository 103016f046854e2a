/*
 * Handles a click on the slot level's exit arrow. It plays the transition with the door frames,
 * plays footsteps and shows the next level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class SlotExitClickListener extends ClickListener {
	final SlotScreen owner;
	SlotExitClickListener(SlotScreen screen) {
		this.owner = screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(owner.stage, owner.world, owner.level, owner.portaFrames, owner.camera);
		// Removing itself keeps repeated clicks from starting the transition twice.
		owner.exitButton.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		
		SceneManager.getInstance().showScene(owner, owner.level + 1);
	}
}
