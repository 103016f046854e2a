/*
 * Handles clicks on DoorLevelOneScreen's lever: in state 1 it swaps to the second lever frame,
 * shows the four stars and builds one serial ActionSequence that places and animates each star,
 * ending in ResetLeverCallback.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Random;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class LeverClickListener extends ClickListener
{
    final DoorLevelOneScreen screen;

    LeverClickListener(DoorLevelOneScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // State moves to 2 at once, so further clicks are ignored while the stars are in play.
        if (screen.state == 1)
        {
            screen.state = 2;
            SoundManager.getInstance().playClick2();
            screen.leverImage.setDrawable(new TextureRegionDrawable(screen.leverRegions[1]));
            screen.leverImage.setPosition(16, 494);

            ActionSequence seq = ActionSequence.create().beginSequence();
            for (int i = 0; i < screen.stellaImages.length; i++)
            {
                screen.stellaImages[i].setVisible(true);
                screen.stellaImages[i].setTouchable(Touchable.enabled);
                // posx falls in 0-439 and posy in 285-764, inside the 480x800 view.
                int posx = new Random().nextInt(440);
                int posy = new Random().nextInt(480) + 285;

                // Three set steps give the star type-3 values 1,1, position posx,posy and type-4
                // value 0, then two 2.5 s tweens follow. The sequence is serial, so each star's
                // tweens wait for the previous star's, giving 5 s of timed steps per star.
                seq.push(TweenFactory.set(screen.stellaImages[i], 3).setValues(1f, 1f)
                        .setEasing(Linear.inOut));
                seq.push(TweenFactory.set(screen.stellaImages[i], 1).setValues(posx, posy)
                        .setEasing(Linear.inOut));
                seq.push(TweenFactory.set(screen.stellaImages[i], 4)
                        .setTargetValue(0).setEasing(Linear.inOut));

                seq.push(TweenFactory.create(screen.stellaImages[i], 3, 2.5f).setValues(0, 0)
                        .setEasing(Linear.inOut));
                seq.push(TweenFactory.create(screen.stellaImages[i], 4, 2.5f)
                        .setTargetValue(360f).setEasing(Linear.inOut));
            }

            seq.end().setCallback(new ResetLeverCallback(this)).start(screen.world);
        }
    }
}
