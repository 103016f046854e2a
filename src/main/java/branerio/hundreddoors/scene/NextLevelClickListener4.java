/*
 * Click handler for the arrow level's next button. It starts the level transition and removes
 * itself from the button so later clicks are ignored. It then plays footsteps and requests level
 * 68 + 1 = 69 from SceneManager.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelClickListener4 extends ClickListener {
	final DoorLevelScreen screen;

	NextLevelClickListener4(DoorLevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.level, screen.doorRegions, screen.camera);
		screen.nextButton.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.level + 1);
	}
}
