/*
 * Forwards any callback from the level-one door-opening sequence to
 * DoorLevelOneScreen.revealArrow, ignoring the event type and result.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowRevealCallback implements TweenCallback
{
    final DoorLevelOneScreen screen;

    ArrowRevealCallback(DoorLevelOneScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult result)
    {
        screen.revealArrow();
    }
}
