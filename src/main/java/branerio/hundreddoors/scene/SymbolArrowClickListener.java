/*
 * Handles a click on the arrow that appears once the symbol puzzle is solved. It plays the level
 * transition and detaches itself from the arrow, then plays footsteps and asks the scene manager
 * for the scene whose id is one higher.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class SymbolArrowClickListener extends ClickListener {
	final SymbolDoorScene scene;

	SymbolArrowClickListener(SymbolDoorScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneId, scene.doorFrames, scene.camera);
		// Once this listener is removed, further clicks during the transition can no longer
		// request the next scene again.
		scene.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(scene, scene.sceneId + 1);
	}
}
