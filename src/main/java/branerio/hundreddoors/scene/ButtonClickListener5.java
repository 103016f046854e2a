/*
 * Handles taps on the phone level's wall button. It acts only when the number panel reports state
 * 2 for index 0: it disables the button, plays the door sound, tweens both door halves in parallel
 * and lets ButtonCallback bring in the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class ButtonClickListener5 extends ClickListener {
    final PhoneLevelScreen phoneLevelScreen;

    ButtonClickListener5(PhoneLevelScreen screen) {
        this.phoneLevelScreen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (NumberPanel.getInstance().getState(0) == 2) {
            // Disabled before the tweens start, so a second tap cannot start the door tweens
            // again.
            this.phoneLevelScreen.buttonImage.setTouchable(Touchable.disabled);
            // Both halves get identical tweens in one parallel group; the group runs on the
            // screen's world, which render advances every frame.
            SoundManager.getInstance().playDoorOpen();
            (ActionSequence.obtain().parallel().add(TweenFactory.create(this.phoneLevelScreen.doorImages[0], 3, 1.2F).setValues(0.0F, 1.0F).setEase(Linear.inOut)).add(TweenFactory.create(this.phoneLevelScreen.doorImages[1], 3, 1.2F).setValues(0.0F, 1.0F).setEase(Linear.inOut)).end().setCallback(new ButtonCallback(this))).start(this.phoneLevelScreen.world);
        }
    }
}
