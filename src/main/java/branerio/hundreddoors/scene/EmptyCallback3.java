/*
 * Callback for ComboLockScreen's arrow fade-in. Its onEvent does nothing, so the end of the fade
 * triggers no further step.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback3 implements TweenCallback {
    final ComboLockScreen screen;

    EmptyCallback3(ComboLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
    }
}
