/*
 * Advances one digit of ComboLockScreen on each click, wrapping from 9 back to 0. It updates that
 * digit's label and rechecks the full combination.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class DigitClickListener6 extends ClickListener {
    final ComboLockScreen screen;
    private final int digitIndex;

    DigitClickListener6(ComboLockScreen screen, int digitIndex) {
        super();
        this.screen = screen;
        this.digitIndex = digitIndex;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick2();
        // The modulo wraps the digit: 9 becomes (9 + 1) % 10 = 0.
        screen.digits[digitIndex] = (screen.digits[digitIndex] + 1) % 10;
        screen.digitLabels[digitIndex].setText("" + screen.digits[digitIndex]);
        screen.checkCombination();
    }
}
