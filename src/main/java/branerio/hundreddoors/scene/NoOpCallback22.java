/*
 * Callback given to the arrow fade-in timeline in Level41Screen.showArrow. Its onEvent does
 * nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback22 implements TweenCallback {
    final Level41Screen screen;

    NoOpCallback22(Level41Screen level41Screen) {
        this.screen = level41Screen;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
    }
}
