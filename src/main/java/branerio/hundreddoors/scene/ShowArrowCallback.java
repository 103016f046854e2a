/*
 * Runs after the door tween started by FlipListener ends, and shows the exit arrow on the
 * listener's screen.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ShowArrowCallback implements TweenCallback {
    final FlipListener owner;

    ShowArrowCallback(FlipListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        owner.screen.showArrow();
    }
}
