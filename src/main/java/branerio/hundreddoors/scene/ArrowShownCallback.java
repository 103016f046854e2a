/*
 * Callback on the arrow fade-in in LampPuzzleScene.showArrow; onEvent ignores its arguments and
 * does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowShownCallback implements TweenCallback {
    final LampPuzzleScene scene;

    ArrowShownCallback(LampPuzzleScene scene) {
        this.scene = scene;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
    }
}
