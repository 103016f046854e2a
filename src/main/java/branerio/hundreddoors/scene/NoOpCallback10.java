/*
 * Completion callback for the button tween in checkAttempt; its onEvent is empty, so the end of
 * that tween triggers nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback10 implements TweenCallback {
    final DoorPuzzleScreen5 doorPuzzleScreen5;

    NoOpCallback10(DoorPuzzleScreen5 screen) {
        this.doorPuzzleScreen5 = screen;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
    }
}
