/*
 * On a tap of frecciaImage, starts the level transition, removes itself so repeat taps do nothing,
 * plays footsteps and requests level levelId + 1, e.g. 89 to 90.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class FrecciaNextLevelClick extends ClickListener {
	final DoorLevelScreen2 screen;

	FrecciaNextLevelClick(DoorLevelScreen2 screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x,
	float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world,
		screen.levelId, screen.portaRegions,
		screen.camera);

		this.screen.frecciaImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(this.screen, this.screen.levelId + 1);
	}
}
