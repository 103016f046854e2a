/*
 * Set as the callback of the door-opening sequence in LampPuzzleScene.checkAnswer; it calls
 * showArrow, so the arrow appears only after that sequence ends.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowRevealCallback4 implements TweenCallback {
    final LampPuzzleScene scene;

    ArrowRevealCallback4(LampPuzzleScene scene) {
        this.scene = scene;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        scene.showArrow();
    }
}
