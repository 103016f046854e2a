/*
 * Advances one digit of the puzzle screen's code when its button is tapped, refreshes the matching
 * label and rechecks the combination.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class DialUpClickListener extends ClickListener {
	final PuzzleScreen screen;

	DialUpClickListener(PuzzleScreen screen, int index) {
		this.screen = screen;
		this.index = index;
	}


	private final int index;

	@Override
	public void clicked(InputEvent event, float arg1, float arg2) {

		SoundManager.getInstance().playClick2();
		// Keeps the digit in 0..9: for example 9 becomes (9+1)%10 = 0.
		screen.digits[index] = (screen.digits[index]+1) % 10;
		screen.labels[index].setText(""+screen.digits[index]);
		screen.checkSolved();

	}

}
