/*
 * Callback for ShakeDoorScreen2's arrow fade-in. Its onEvent is empty, so finishing that fade
 * starts nothing more.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback5B implements TweenCallback {
    final ShakeDoorScreen2 screen;

    EmptyCallback5B(ShakeDoorScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
    }
}
