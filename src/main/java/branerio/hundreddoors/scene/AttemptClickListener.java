/*
 * Handles taps on a solved ShakeDoorScreen. Each of the first five taps plays a blow sound and
 * tweens the mask's property 5 one step lower. After the fifth tap, every figure becomes
 * touchable.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class AttemptClickListener extends ClickListener {
    final ShakeDoorScreen owner;

    AttemptClickListener(ShakeDoorScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Taps count only while tapCount is 0 through 4, so exactly five taps have an effect;
        // later taps and taps before solving do nothing.
        if (owner.solved && owner.tapCount <= 4) {
            SoundManager.getInstance().playBlow();
            owner.tapCount++;
            Timeline.getInstance()
                .beginParallel()
                .add(TweenFactory.to(owner.mask, 5, 2.0f)
                    .setTargetValue((float) (1.0 - 0.2 * owner.tapCount))
                    .setEasing(Linear.inOut))
                .end()
                .start(owner.world);

            // tapCount first exceeds 4 on the fifth counted tap, so the figures are enabled once,
            // at that tap.
            if (owner.tapCount > 4) {
                for (Image figure : owner.figures) {
                    figure.setTouchable(Touchable.enabled);
                }
            }
        }
    }
}
