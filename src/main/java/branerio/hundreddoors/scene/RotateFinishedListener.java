/*
 * Callback on the door-halves sequence from RotatePuzzleScreen.checkSolved; when it fires,
 * showArrow brings in the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class RotateFinishedListener implements TweenCallback {

    final RotatePuzzleScreen scene;

    RotateFinishedListener(RotatePuzzleScreen scene) {
        this.scene = scene;
    }

    @Override public void onEvent(int type, ActionResult source) {
        scene.showArrow();
    }
}
