/*
 * No-op tween callback that Level14Screen attaches to the exit arrow's fade-in; it ignores the
 * event and changes no state.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class Level14EmptyListener implements TweenCallback {

    final Level14Screen screen;

    Level14EmptyListener(Level14Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult action) {
    }
}
