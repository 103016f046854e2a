/*
 * Tap handler for one digit label of the combination lock. It plays a click, advances that digit,
 * shows the new value and asks the scene to test the combination.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class DigitClickListener3 extends ClickListener {
    final CombinationLockScene scene;
    private final int index;

    DigitClickListener3(CombinationLockScene combinationLockScene, int i) {
        this.scene = combinationLockScene;
        this.index = i;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        SoundManager.getInstance().playClick2();
        // Wraps 9 back to 0, so the dial cycles through 0 to 9; for example, 9 + 1 = 10 becomes 0.
        this.scene.digits[this.index] = (this.scene.digits[this.index] + 1) % 10;
        this.scene.digitLabels[this.index].setText(new StringBuilder(String.valueOf(this.scene.digits[this.index])).toString());
        this.scene.checkCombination();
    }
}
