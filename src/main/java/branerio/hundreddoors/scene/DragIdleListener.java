/*
 * Callback attached to the arrow fade-in in DragPuzzleScreen.showArrow; onEvent ignores its
 * arguments and does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DragIdleListener implements TweenCallback {

    final DragPuzzleScreen scene;

    DragIdleListener(DragPuzzleScreen scene) {
        this.scene = scene;
    }

    @Override public void onEvent(int type, ActionResult source) { }
}
