/*
 * Leaves the ivy-and-knife scene for the scene numbered one higher when its arrow is clicked.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class IvyClickListener extends ClickListener {
	final IvyKnifeScene screen;

	IvyClickListener(IvyKnifeScene screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, this.screen.sceneId,
				screen.doorRegions, screen.camera);
		// Removing itself keeps a repeat click from starting a second transition.
		screen.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		// With sceneId 28 this requests scene 29.
		SceneManager.getInstance().showScene(screen, screen.sceneId + 1);
	}
}
