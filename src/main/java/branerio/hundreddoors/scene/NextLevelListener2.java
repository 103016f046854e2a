/*
 * Handles the arrow click on level three: it starts the level transition and detaches itself so
 * later clicks do nothing. It then plays footsteps and asks SceneManager for scene level + 1,
 * which is 4 here.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelListener2 extends ClickListener {
	
	final LevelThreeScreen screen;
	
	NextLevelListener2(LevelThreeScreen ss) {
		this.screen = ss;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {		
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.level, screen.doorFrames, screen.camera);
		screen.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.level + 1);
	}
}
