/*
 * Timer task behind the reveal phase. Each run turns over the button at position revealed in order
 * and shows its number, and the run after the ninth reveal resets the grid for the player.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import branerio.hundreddoors.core.SoundManager;

class FlipTask2 extends Timer.Task {
    final FlipDoorsScreen screen;

    FlipTask2(FlipDoorsScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void run() {
        // This branch runs once more after nine reveals, with revealed at 9: it turns every button
        // back, hides the numbers and enables taps.
        if (screen.revealed == 9) {
            for (int index = 0; index < screen.flipButtons.length; index++) {
                screen.flipButtons[index].setDrawable(new TextureRegionDrawable(screen.flipFrames[0]));
                screen.numberImages[index].setVisible(false);
                screen.flipButtons[index].setTouchable(Touchable.enabled);
            }
            return;
        }
        SoundManager.getInstance().playClick2();
        int buttonIndex = screen.order[screen.revealed];
        // The number frame matches the reveal step, not the button index.
        screen.numberImages[buttonIndex].setDrawable(new TextureRegionDrawable(screen.numberFrames[screen.revealed]));
        screen.numberImages[buttonIndex].setVisible(true);
        screen.flipButtons[buttonIndex].setDrawable(new TextureRegionDrawable(screen.flipFrames[1]));
        screen.revealed++;
    }
}
