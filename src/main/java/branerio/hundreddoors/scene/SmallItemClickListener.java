/*
 * Handles a click on one of DoorLevelTwoScreen's eight small items: marks that index pressed,
 * plays a click and a 0.4 s press pulse (0.2 s to 0.9, then 0.2 s back to 1), then re-checks the
 * puzzle.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SmallItemClickListener extends ClickListener
{
    final DoorLevelTwoScreen screen;
    private final int index;

    SmallItemClickListener(DoorLevelTwoScreen screen, int i)
    {
        this.screen = screen;
        index = i;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        screen.pressed[index] = true;
        SoundManager.getInstance().playClick2();
        ActionSequence.create()
                .beginSequence()
                .push(TweenFactory.create(screen.smallImages[index], 3, 0.2f)
                        .setValues(0.9f, 0.9f).setEasing(Linear.inOut))
                .push(TweenFactory.create(screen.smallImages[index], 3, 0.2f)
                        .setValues(1, 1).setEasing(Linear.inOut)).end()
                .start(screen.world);
        // Runs straight away, not after the pulse, so a solving click hides every item while its
        // pulse is still playing.
        screen.checkPuzzleSolved();
    }
}
