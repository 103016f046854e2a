/*
 * Exit-arrow click handler for BottleScene: it starts the level transition, plays footsteps and
 * asks SceneManager for scene sceneNumber + 1, so scene 6 leads to 7.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener15 extends ClickListener {

	final BottleScene owner;

	ArrowClickListener15(BottleScene owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(owner.stage, owner.world, owner.sceneNumber, owner.doorRegions, owner.camera);
		// Removing itself keeps a second tap from starting another transition.
		owner.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(owner, owner.sceneNumber + 1);
	}
}
