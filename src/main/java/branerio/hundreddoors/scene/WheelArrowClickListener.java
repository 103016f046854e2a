/*
 * Leads from the wheel-lock scene to the next one when the arrow is clicked. It starts the level
 * transition and removes itself from the arrow, so a later click does not repeat the move. It then
 * plays footsteps and asks SceneManager for scene number plus one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class WheelArrowClickListener extends ClickListener {
	final WheelLockScene scene;

	WheelArrowClickListener(WheelLockScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(this.scene.stage, this.scene.world, this.scene.sceneNumber, this.scene.doorFrames, this.scene.camera);
		this.scene.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(this.scene, this.scene.sceneNumber + 1);
	}
}
