/*
 * Forwards a click on a level's door frame to ContinueMenuScreen.onLevelClick, passing the slot
 * index given at construction.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelIconClickListener extends ClickListener {
	final ContinueMenuScreen owner;
	private final int levelIndex;

	LevelIconClickListener(
		ContinueMenuScreen owner, int levelIndex) {
		this.owner = owner;
		this.levelIndex = levelIndex;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.onLevelClick(levelIndex);
	}	
}
