/*
 * Callback on each tile's rotation sequence in rotateTile, so the solution is checked only after
 * that tap's animation has finished.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class RotateSolvedListener implements TweenCallback {

    final RotatePuzzleScreen scene;

    RotateSolvedListener(RotatePuzzleScreen scene) {
        this.scene = scene;
    }

    @Override public void onEvent(int type, ActionResult source) {
        scene.checkSolved();
    }
}
