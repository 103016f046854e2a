/*
 * Runs when the lever's star sequence ends and, unless every star was found, returns
 * DoorLevelOneScreen to state 0: overlay shown, lever hidden and put back on frame 0 at (17, 440),
 * and stars hidden, untouchable and unfound, so another shake is needed to retry.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ResetLeverCallback implements TweenCallback
{
    final LeverClickListener owner;

    ResetLeverCallback(LeverClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, ActionResult result)
    {
        // State 3 is skipped so the door opening begun by checkAllFound stays in place.
        if (owner.screen.state != 3)
        {
            owner.screen.doorOverlayImage.setVisible(true);
            owner.screen.leverImage.setVisible(false);
            for (int i = 0; i < owner.screen.stellaImages.length; i++)
            {
                owner.screen.stellaImages[i].setVisible(false);
                owner.screen.stellaImages[i].setTouchable(Touchable.disabled);

                owner.screen.stellaFound[i] = false;
            }
            owner.screen.leverImage.setDrawable(new TextureRegionDrawable(owner.screen.leverRegions[0]));
            owner.screen.leverImage.setPosition(17, 440);
            owner.screen.state = 0;
        }
    }
}
