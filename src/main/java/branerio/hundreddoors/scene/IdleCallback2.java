/*
 * Completion callback for the arrow's first tween on FlipDoorsScreen; it holds the screen but does
 * nothing when the tween ends.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IdleCallback2 implements TweenCallback {
    final FlipDoorsScreen screen;

    IdleCallback2(FlipDoorsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
    }
}
