/*
 * Set as the callback of the door sequence in SequenceLockScene.checkPress; it calls showArrow, so
 * the exit arrow appears only after both doors have moved.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SequenceSolvedCallback implements TweenCallback {
    final SequenceLockScene scene;

    SequenceSolvedCallback(SequenceLockScene scene) {
        this.scene = scene;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        scene.showArrow();
    }
}
