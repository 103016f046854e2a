/*
 * Each tap on the box shifts it right by boxStep units at the same height, then places the smoke
 * particle effect under the box's horizontal centre and restarts it.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class BoxMoveListener extends ClickListener {
    final PhoneLevelScreen phoneLevelScreen;

    BoxMoveListener(PhoneLevelScreen screen) {
        this.phoneLevelScreen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playLatch();
        // x has no upper bound: with boxStep 6, ten taps move the box from 62 to 122.
        this.phoneLevelScreen.boxImage.setPosition(this.phoneLevelScreen.boxImage.getX() + this.phoneLevelScreen.boxStep, this.phoneLevelScreen.boxImage.getY());
        // Reads the already updated x, so the smoke appears at the box's new spot.
        this.phoneLevelScreen.smokeEffect.setPosition(this.phoneLevelScreen.boxImage.getX() + this.phoneLevelScreen.boxImage.getWidth() / 2.0F, this.phoneLevelScreen.boxImage.getY());
        this.phoneLevelScreen.smokeEffect.start();
    }
}
