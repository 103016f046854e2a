/*
 * Completion callback for a ring puzzle tween; its onEvent changes no state and only holds the
 * scene.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback6 implements TweenCallback {
    final RingPuzzleScreen scene;

    NoOpCallback6(RingPuzzleScreen scene) {
        this.scene = scene;
    }

    @Override
    public void onEvent(int i, ActionResult ActionResult) {
    }
}
