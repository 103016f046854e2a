/*
 * Click handler for one of Level41Screen's six signs. If the hand's selected frame points at this
 * sign, it advances the sign's symbol, shows the new frame and asks the screen to check the
 * solution.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class SignClickListener extends ClickListener {
    final Level41Screen screen;
    private final int index;

    SignClickListener(Level41Screen level41Screen, int index) {
        screen = level41Screen;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        // Only the sign matching the hand's current frame reacts
        if (this.screen.selected - 1 == this.index) {
            SoundManager.getInstance().playClick2();
            // Symbols wrap after the sixth: state 5 becomes (5 + 1) % 6 = 0.
            this.screen.signState[this.index] = (this.screen.signState[this.index] + 1) % 6;
            this.screen.signs[this.index].setDrawable(new TextureRegionDrawable(this.screen.signFrames[this.screen.signState[this.index]]));
            this.screen.checkSolved();
        }
    }
}
