/*
 * Handles a tap on the entrance arrow. It plays the level transition and detaches itself from the
 * arrow. It then plays footsteps and asks the scene manager for the scene after the current one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Interpolator;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class ArrowClickListener2 extends ClickListener {
	float pulseScale = 1.5f;

	private final EntranceScreen screen;

	ArrowClickListener2(EntranceScreen screen) {
		this.screen = screen;
	}

	Interpolator interpolation = Linear.inOut;

	@Override
	public void clicked(InputEvent e, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneNumber, screen.doorRegions, screen.camera);
		// The listener is removed before the scene change, so another tap during the transition
		// cannot start a second transition.
		screen.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.sceneNumber+1);
	}
}
