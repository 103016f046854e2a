/*
 * Handles a tap on one lock puzzle button. It advances that button's state, updates its image and
 * rechecks the whole puzzle.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class PuzzleButtonListener extends ClickListener {
	private final int index;
	private final LockPuzzleScreen screen;

	PuzzleButtonListener(LockPuzzleScreen screen, int index) {
		this.screen = screen;
		this.index = index;
	};

	@Override
	public void clicked(InputEvent e, float x, float y) {
		SoundManager.getInstance().playClick2();

		// States cycle 0, 1, 2, 3 and wrap, so a button at 3 goes back to 0. The new state picks
		// the matching frame from buttonRegions.
		screen.states[index] = (screen.states[index] + 1) % 4;
		screen.buttons[index].setDrawable(new TextureRegionDrawable(
				screen.buttonRegions[screen.states[index]]));
		// The check runs after every tap, so the puzzle clears on the tap that makes the last
		// button match.
		screen.checkSolution();
	}
}
