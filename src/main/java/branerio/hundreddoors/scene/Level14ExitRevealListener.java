/*
 * Callback for the door-leaf opening tween: once both leaves have finished, it shows the exit
 * arrow through revealExit.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class Level14ExitRevealListener implements TweenCallback {

    final Level14Screen screen;

    Level14ExitRevealListener(Level14Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult action) {
        screen.revealExit();
    }
}
