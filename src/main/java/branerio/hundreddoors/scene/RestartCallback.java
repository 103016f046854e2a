/*
 * Runs after a wrong tap's number tween ends and starts a new reveal round, reaching the screen
 * through the FlipListener that created it.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class RestartCallback implements TweenCallback {
    final FlipListener owner;

    RestartCallback(FlipListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        owner.screen.startSequence();
    }
}
