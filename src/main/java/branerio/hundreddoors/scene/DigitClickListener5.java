/*
 * Click handler for one digit label. Each click adds one to that digit modulo 10, so 9 wraps to 0.
 * It then refreshes the label text and has the screen check the whole code.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.core.SoundManager;

class DigitClickListener5 extends ClickListener {
	final CodeLockScreen screen;
	private final int digitIndex;

	DigitClickListener5(CodeLockScreen screen, int digit) {
		this.screen = screen;
		this.digitIndex = digit;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		screen.enteredCode[digitIndex] = (screen.enteredCode[digitIndex] + 1) % 10;
		screen.digitLabels[digitIndex].setText("" + screen.enteredCode[digitIndex]);
		screen.checkCodeSolved();
	}
}
