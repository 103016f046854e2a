/*
 * Handles a tap on one toggle: plays the switch sound, flips that toggle's state and frame, and
 * asks the screen to check the whole pattern.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class ToggleListener extends ClickListener {
    final ToggleDoorsScreen screen;

    private final int index;

    ToggleListener(ToggleDoorsScreen screen, int index) {
        super();
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playSwitch();
        if (screen.toggled[index]) {
            screen.toggled[index] = false;
            screen.toggles[index].setDrawable(new TextureRegionDrawable(screen.toggleFrames[0]));
        } else {
            screen.toggled[index] = true;
            screen.toggles[index].setDrawable(new TextureRegionDrawable(screen.toggleFrames[1]));
        }
        // The pattern is checked after every flip, so the doors open on the tap that completes it.
        screen.checkSolution();
    }
}
