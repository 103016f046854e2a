/*
 * Handles a tap on one grid button during the recall phase, checking it against the shuffled order
 * kept on FlipDoorsScreen. A wrong tap locks the grid and restarts the round through
 * RestartCallback. The ninth correct tap hides the grid and opens the doors, and then
 * ShowArrowCallback shows the exit arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class FlipListener extends ClickListener {
    final FlipDoorsScreen screen;

    private final int index;

    FlipListener(FlipDoorsScreen screen, int index) {
        super();
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Taps only count once the reveal has finished (revealed is 9); each tapped button is then
        // locked and shows its number.
        if (screen.revealed == 9) {
            screen.flipButtons[index].setTouchable(Touchable.disabled);
            screen.numberImages[index].setVisible(true);
            screen.flipButtons[index].setDrawable(new TextureRegionDrawable(screen.flipFrames[1]));

            // Example: with order starting {4, 0, ...}, the first tap must be button 4 and the
            // second button 0; tapping any other button ends the round here.
            if (screen.order[screen.step] != index) {
                Image[] buttons;
                int i = (buttons = screen.flipButtons).length;
                for (int j = 0; j < i; j++) {
                    Image item = buttons[j];
                    item.setTouchable(Touchable.disabled);
                }

                SoundManager.getInstance().playError();
                // After the wrong number's 0.5 s tween to (1.5, 1.5) and back to (1, 1),
                // RestartCallback starts a new shuffled round.
                ActionSequence.create().sequence()
                        .push(TweenFactory.to(screen.numberImages[index], 3, 0.5F).target(1.5F, 1.5F).ease(Linear.inOut))
                        .push(TweenFactory.to(screen.numberImages[index], 3, 0.5F).target(1F, 1F).ease(Linear.inOut))
                        .end().onComplete(new RestartCallback(this)).start(screen.world);
                // step is reset to 0 here, so the step == 9 check below cannot pass on a wrong
                // tap.
                screen.step = 0;
            } else {
                SoundManager.getInstance().playClick1();
                screen.step++;
            }

            if (screen.step == 9) {
                for (int i = 0; i < screen.flipButtons.length; i++) {
                    screen.flipButtons[i].setVisible(false);
                    screen.flipButtons[i].setTouchable(Touchable.disabled);
                    screen.numberImages[i].setVisible(false);
                }

                SoundManager.getInstance().playDoorOpen();
                ActionSequence.create().parallel()
                        .push(TweenFactory.to(screen.doorImages2[0], 3, 1.2F).target(0F, 1F).ease(Linear.inOut))
                        .push(TweenFactory.to(screen.doorImages2[1], 3, 1.2F).target(0F, 1F).ease(Linear.inOut))
                        .end().onComplete(new ShowArrowCallback(this)).start(screen.world);
            }
        }
    }
}
