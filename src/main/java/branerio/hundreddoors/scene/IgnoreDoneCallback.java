/*
 * Tween callback for the fire extinguisher screen that holds the screen but does nothing when
 * called.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IgnoreDoneCallback implements TweenCallback {
    final FireExtinguisherScreen owner;

    IgnoreDoneCallback(FireExtinguisherScreen screen) {
        this.owner = screen;
    }

    @Override
    public void onEvent(int i, ActionResult actionResult) {
    }
}
