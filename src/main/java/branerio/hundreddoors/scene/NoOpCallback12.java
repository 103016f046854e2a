/*
 * Tween callback for the first arrow tween in SimonPuzzleScreen; its onEvent does nothing, so the
 * end of that tween starts no further step.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback12 implements TweenCallback {
    final SimonPuzzleScreen owner;

    NoOpCallback12(final SimonPuzzleScreen simonPuzzleScreen) {
        owner = simonPuzzleScreen;
    }

    @Override
    public void onEvent(final int type, final ActionResult result) {
    }
}
