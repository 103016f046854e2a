/*
 * Callback for the level-one arrow's 2-second tween; onEvent ignores every event, so finishing
 * that tween changes nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LevelOneArrowFadeCallback implements TweenCallback
{
    final DoorLevelOneScreen screen;

    LevelOneArrowFadeCallback(DoorLevelOneScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult result)
    {
    }
}
