/*
 * Exit tap handler for the lock puzzle screen. It starts the level transition with the door
 * regions, plays footsteps and asks the scene manager for scene number plus one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class LevelExitListener extends ClickListener {
	final LockPuzzleScreen state;

	LevelExitListener(final LockPuzzleScreen parent) {
		state = parent;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(state.stage, state.world, state.sceneNumber, state.doorRegions, state.camera );
		// Detaching the listener from the arrow keeps a second tap from starting another
		// transition.
		state.arrowImage.removeListener( this );
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene( state, state.sceneNumber + 1);
	}
}
