/*
 * Moves from the rope scene to the scene numbered one higher when its arrow is clicked.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener3 extends ClickListener {
	final RopeDoorScene screen;

	ArrowClickListener3(RopeDoorScene screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, this.screen.sceneId,
				screen.doorRegions, screen.camera);
		// Detaching itself stops a second click from starting another transition and scene switch.
		screen.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		// With sceneId 27 this requests scene 28, the id IvyKnifeScene uses.
		SceneManager.getInstance().showScene(screen, screen.sceneId + 1);
	}
}
