/*
 * Tween callback that SimonPuzzleScreen attaches to the door-half tween after a solve; when fired
 * it calls showArrow so the arrow to the next level appears.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SimonSolvedCallback implements TweenCallback {
    final SimonPuzzleScreen owner;

    SimonSolvedCallback(final SimonPuzzleScreen screen) {
        owner = screen;
    }

    @Override
    public void onEvent(final int type, final ActionResult result) {
        owner.showArrow();
    }
}
