/*
 * Handles a click on one keypad digit of the puzzle scene: it pulses the digit, then checks it
 * against the owner's code sequence using the shared matchStep counter. A full match removes every
 * digit label, plays the door sound and animates both doors in parallel. When that timeline calls
 * back, the arrow is shown.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DigitClickListener2 extends ClickListener {
    private final int digitIndex;
    final DoorPuzzleScene4 owner;

    DigitClickListener2(DoorPuzzleScene4 screen, int n) {
        this.owner = screen;
        this.digitIndex = n;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        SoundManager.getInstance().playClick1();
        Timeline.create().sequence().push(TweenFactory.create(this.owner.digitLabels[this.digitIndex], 3, 0.2f).setValues(0.5f, 0.5f).setEasing(Linear.inOut)
        ).push(TweenFactory.create(this.owner.digitLabels[this.digitIndex], 3, 0.2f).setValues(1.0f, 1.0f).setEasing(Linear.inOut)
        ).end().start(this.owner.world);
        // The guard stops counting once the code is complete, so later clicks only pulse the
        // label.
        if (this.owner.matchStep < this.owner.codeSequence.length) {
            if (this.digitIndex == this.owner.codeSequence[this.owner.matchStep]) {
                ++this.owner.matchStep;
            } else {
                // A wrong digit restarts from zero and is not retried as the first digit: with
                // code 1,0,1,3, pressing 1,1,0,1,3 ends at step 0.
                this.owner.matchStep = 0;
            }
            if (this.owner.matchStep == this.owner.codeSequence.length) {
                for (Label dl : this.owner.digitLabels) {
                    dl.remove();
                }
                SoundManager.getInstance().playDoorOpen();
                Timeline.create().parallel().push(TweenFactory.create(this.owner.doorImages[0], 3, 1.2f).setValues(0.0f, 1.0f).setEasing(Linear.inOut))
                        .push(TweenFactory.create(this.owner.doorImages[1], 3, 1.2f).setValues(0.0f, 1.0f).setEasing(Linear.inOut))
                        .end().setCallback(new DigitDoneCallback(this)).start(this.owner.world);
            }
        }
    }
}
