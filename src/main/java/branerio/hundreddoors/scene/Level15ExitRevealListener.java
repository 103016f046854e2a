/*
 * Callback for the parallel door-leaf opening tween started by checkSolved; once both leaves end,
 * it calls revealExit to show the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class Level15ExitRevealListener implements TweenCallback {

    final Level15Screen screen;

    Level15ExitRevealListener(Level15Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult action) {
        screen.revealExit();
    }
}
