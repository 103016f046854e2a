/*
 * Click handler for one of Level55Screen's buttons. Each click plays a shrink-and-restore scale
 * tween on that button. It then moves the sequenceStep counter, which is shared by all buttons and
 * held on the screen, forward or back against correctSequence. When the counter reaches the end,
 * it removes every button and opens both door halves in parallel. Only after that finishes does
 * DoorsCloseCallback have the screen reveal the exit arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorButtonListener extends ClickListener {
        DoorButtonListener(Level55Screen screen, int doorNr) {
            super();
            this.screen = screen;
            doorIndex = doorNr;
        }
        
        @Override
        public void clicked(InputEvent event, float x, float y) {
            SoundManager.getInstance().playClick2();
            ActionSequence jump = ActionSequence.create().beginSequence();
            jump.add(TweenFactory.tween(screen.buttonImages[doorIndex], 3, 0.2f).setValues(0.9f, 0.9f).setEasing(Linear.inOut));
            jump.add(TweenFactory.tween(screen.buttonImages[doorIndex], 3, 0.2f).setValues(1.0f, 1.0f).setEasing(Linear.inOut));
            jump.end();
            jump.start(screen.world);
            // Once the counter has reached the end, a click still bounces the button but leaves
            // the counter unchanged.
            if (screen.sequenceStep >= screen.correctSequence.length)
                return;
            if (screen.correctSequence[screen.sequenceStep] == doorIndex) {
                // Good, you're on the right path
                ++(screen.sequenceStep);
            } 
            else if (screen.correctSequence[0] == doorIndex) {
                screen.sequenceStep = 1;
            }
            else {
                // Missed the sequence, start over
                screen.sequenceStep = 0;
            }
            // Only a click that makes the counter equal the array length falls through to open the
            // door; with 24 entries, that is the 24th correct press in a row.
            if (screen.sequenceStep < screen.correctSequence.length)
                return;
            // Sequence completed, open the door
            for (Image i : screen.buttonImages) {
                i.remove();
            }
            SoundManager.getInstance().playDoorOpen();
            // Open the door
            ActionSequence seq = ActionSequence.create();
            seq.beginParallel();
            seq.add(TweenFactory.tween(
                    screen.doorImages[0],
                    3, 1.2f).setValues(0, 1).setEasing(Linear.inOut));
            seq.add(TweenFactory.tween(
                    screen.doorImages[1],
                    3, 1.2f).setValues(0, 1).setEasing(Linear.inOut));
            seq.end();
            // When both halves finish, DoorsCloseCallback reaches the screen through this
            // listener's screen field to call revealArrow.
            seq.onComplete(new DoorsCloseCallback(this));
            seq.start(screen.world);
        } // clicked()
        
        final Level55Screen screen;
        private final int doorIndex;
    } // DoorButtonListener
