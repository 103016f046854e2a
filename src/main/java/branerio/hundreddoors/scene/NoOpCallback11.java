/*
 * Completion callback for the pot screen's arrow fade-in; onEvent ignores its type and result and
 * does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback11 implements TweenCallback {
    final PotPuzzleScreen PotPuzzle;

    NoOpCallback11(PotPuzzleScreen PotPuzzle) {
        this.PotPuzzle = PotPuzzle;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
    }
}
