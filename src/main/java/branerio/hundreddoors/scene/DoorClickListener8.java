/*
 * Each click moves one of the door puzzle's eight buttons to its next face, out of four, and then
 * asks the screen to test the whole combination.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class DoorClickListener8 extends ClickListener {

	private final int index;
	final DoorPuzzleScreen4 screen;

	DoorClickListener8(DoorPuzzleScreen4 screen, int index) {
		this.screen = screen;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		// Wraps after the fourth face: state 3 plus one gives 4, and 4 % 4 takes it back to 0.
		screen.buttonStates[index] = (screen.buttonStates[index] + 1) % 4;

		screen.buttons[index].setDrawable(new TextureRegionDrawable(screen.buttonRegions[screen.buttonStates[index]]));
		
		
		// The check runs after every click, so the puzzle is solved by the click that completes
		// the pattern.
		screen.checkSolution();
	}
}
