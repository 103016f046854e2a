/*
 * Forwards a click on a level's number image to ContinueMenuScreen.onLevelClick with its slot
 * index, just as the door-frame listener does.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelTileClickListener extends ClickListener {
	final ContinueMenuScreen owner;
	private final int levelIndex;

	LevelTileClickListener(
		ContinueMenuScreen owner, int levelIndex) {
		this.owner = owner;
		this.levelIndex = levelIndex;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.onLevelClick(levelIndex);
	}	
}
