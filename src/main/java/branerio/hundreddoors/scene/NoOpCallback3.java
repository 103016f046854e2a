/*
 * Callback given to the arrow fade-in timeline in Level40Screen.showArrow. Its onEvent does
 * nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback3 implements TweenCallback {
    final Level40Screen screen;

    NoOpCallback3(Level40Screen level40Screen) {
        this.screen = level40Screen;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
    }
}
