/*
 * Completion callback for the arrow's first tween on ToggleDoorsScreen; it holds the screen but
 * does nothing when the tween ends.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoopCallback2 implements TweenCallback {
    final ToggleDoorsScreen screen;

    NoopCallback2(ToggleDoorsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
    }
}
