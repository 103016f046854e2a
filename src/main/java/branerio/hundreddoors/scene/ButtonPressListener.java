/*
 * Handles taps on the door puzzle's button. It always plays a click; while attempt is below the
 * number of solution rows it also runs a two-step tween on the button (values 0.95 then 1.0),
 * after which ButtonPressCallback has the screen check the grid.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class ButtonPressListener extends ClickListener {
    final DoorPuzzleScreen5 doorPuzzleScreen5;

    ButtonPressListener(DoorPuzzleScreen5 screen) {
        this.doorPuzzleScreen5 = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick1();
        // Once every row has matched, attempt equals solutions.length and further taps only click.
        if (this.doorPuzzleScreen5.attempt < this.doorPuzzleScreen5.solutions.length) {
            (ActionSequence.obtain().sequence().add(TweenFactory.create(this.doorPuzzleScreen5.buttonImage, 3, 0.2F).setValues(0.95F, 0.95F).setEase(Linear.inOut)).add(TweenFactory.create(this.doorPuzzleScreen5.buttonImage, 3, 0.2F).setValues(1.0F, 1.0F).setEase(Linear.inOut)).end().setCallback(new ButtonPressCallback(this))).start(this.doorPuzzleScreen5.world);
        }
    }
}
