/*
 * Counts a touch on one of DoorLevelOneScreen's four stars. Only in state 2 and only once per
 * star, it bursts the hit effect at the star's centre, marks the star found, hides it and lets
 * checkAllFound decide whether all four are done.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class StellaTouchListener extends ClickListener
{
    final DoorLevelOneScreen screen;
    private final int index;

    StellaTouchListener(DoorLevelOneScreen screen, int i)
    {
        this.screen = screen;
        index = i;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        if (screen.state == 2)
        {
            if (!screen.stellaFound[index])
            {
                // A 64x64 star at (100, 300) puts the effect at (132, 332).
                screen.hitEffect.setPosition(screen.stellaImages[index].getX()
                        + screen.stellaImages[index].getWidth() / 2, screen.stellaImages[index].getY()
                        + screen.stellaImages[index].getHeight() / 2);
                screen.hitEffect.start();
                screen.stellaFound[index] = true;
                SoundManager.getInstance().playCrush();
                screen.stellaImages[index].setVisible(false);

                screen.checkAllFound();
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
