/*
 * Calls DragPuzzleScreen.showArrow when the door-halves sequence started by checkSolution fires
 * its callback, so the arrow appears after the doors.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DragSolvedListener implements TweenCallback {

    final DragPuzzleScreen scene;

    DragSolvedListener(DragPuzzleScreen scene) {
        this.scene = scene;
    }

    @Override public void onEvent(int type, ActionResult source) {
        scene.showArrow();
    }
}
