/*
 * No-op tween callback that Level15Screen attaches to the exit arrow's fade-in; it ignores the
 * event and changes no state.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class Level15EmptyListener implements TweenCallback {

    final Level15Screen screen;

    Level15EmptyListener(Level15Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult action) {
    }
}
