/*
 * Forwards any callback from the level-two door-opening sequence to
 * DoorLevelTwoScreen.revealArrow, ignoring the event type and result.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowRevealCallbackTwo implements TweenCallback
{
    final DoorLevelTwoScreen screen;

    ArrowRevealCallbackTwo(DoorLevelTwoScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult result)
    {
        screen.revealArrow();
    }
}
