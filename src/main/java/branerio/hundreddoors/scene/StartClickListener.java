/*
 * Handles the click that puts out the fire on the extinguisher screen, acting only inside a box
 * and while NumberPanel reports slot 0 in state 2. It then turns off touches on the background,
 * swaps the fire particles for smoke, plays the door sound and animates both doors.
 * StartDoneCallback reveals the arrow once the door timeline calls back.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class StartClickListener extends ClickListener {
    final FireExtinguisherScreen owner;

    StartClickListener(FireExtinguisherScreen screen) {
        this.owner = screen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        // The box covers x from 120 to 360 and y from -7 to 293 in the clicked coordinates, with
        // both bounds exclusive.
        if (Math.abs(f - 240.0f) < 120.0f && Math.abs(f2 - 143.0f) < 150.0f && NumberPanel.getInstance().getState(0) == 2) {
            this.owner.backgroundImage.setTouchable(Touchable.disabled);
            SoundManager.getInstance().playBlow();
            this.owner.fireParticles.dispose();
            this.owner.smokeParticles.start();
            SoundManager.getInstance().playDoorOpen();
            Timeline.create().parallel().push(TweenFactory.create(this.owner.doorImages[0], 3, 1.2f).setValues(0.0f, 1.0f).setEasing(Linear.inOut))
                    .push(TweenFactory.create(this.owner.doorImages[1], 3, 1.2f).setValues(0.0f, 1.0f).setEasing(Linear.inOut)).end()
                    .setCallback(new StartDoneCallback(this)).start(this.owner.world);
        }
    }
}
