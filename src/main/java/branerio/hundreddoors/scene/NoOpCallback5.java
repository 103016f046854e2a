/*
 * Tween callback with an empty body, set on the arrow's first tween in PuzzleScreen2.showArrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback5 implements TweenCallback {
    final PuzzleScreen2 screen;

    NoOpCallback5(PuzzleScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
    }
}
