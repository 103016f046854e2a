/*
 * Handles a click on a LetterScene's arrow. It runs the level transition with that screen's
 * sceneId, door regions and camera, detaches itself so it fires once, plays footsteps, then
 * requests scene sceneId + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelListener6 extends ClickListener {
	final LetterScene screen;

	NextLevelListener6(LetterScene screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneId, screen.portaRegions, screen.camera);
		screen.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene(screen, screen.sceneId + 1);
	}
}
