/*
 * Handles a tap on one of ButtonSequenceScreen's twelve buttons: it plays a click, pulses the
 * button, and advances or resets the screen's sequenceIndex. When the whole sequence is matched,
 * it disables all buttons and tweens each one to (15, 15) and alpha 0 in parallel.
 * SequenceDoneCallback runs when those tweens finish.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class ButtonClickListener3 extends ClickListener {

    final ButtonSequenceScreen owner;
    private final int index;

    ButtonClickListener3(ButtonSequenceScreen owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick2();
        ActionSequence.create().beginSequence()
                .push(TweenFactory.create(owner.buttons[index], 3, 0.2f).setTarget(0.9f, 0.9f).setEase(Linear.inOut))
                .push(TweenFactory.create(owner.buttons[index], 3, 0.2f).setTarget(1f, 1f).setEase(Linear.inOut))
                .end().start(owner.world);
        // A wrong tap resets progress to 0 even if it is the sequence's first button: after 0 then
        // 5, tapping 0 leaves sequenceIndex at 0, not 1.
        if (owner.sequence[owner.sequenceIndex] == index) {
            owner.sequenceIndex++;
        }
        else {
            owner.sequenceIndex = 0;
        }
        if (owner.sequenceIndex == owner.sequence.length) {
            // Disabling touch stops further clicks once sequenceIndex equals sequence.length,
            // where sequence[sequenceIndex] would be out of range.
            for (Image b : owner.buttons)
                b.setTouchable(Touchable.disabled);
            SoundManager.getInstance().playBell();
            ActionSequence seq3 = ActionSequence.create().beginSequence().beginParallel();
            for(int j = 0; j < owner.buttons.length; j++) {
                seq3.push(TweenFactory.create(owner.buttons[j], 3, 2).setTarget(15, 15).setEase(Linear.inOut))
                        .push(TweenFactory.create(owner.buttons[j], 5, 2).setAlpha(0).setEase(Linear.inOut));
            }
            // The first end closes the parallel group and the second closes the outer sequence.
            seq3.end().end().onComplete(new SequenceDoneCallback(this)).start(owner.world);
        }
    }
}
