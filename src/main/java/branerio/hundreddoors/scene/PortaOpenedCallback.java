/*
 * Runs when the door puzzle's two halves finish their tweens, and calls showArrowHint to bring in
 * the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PortaOpenedCallback implements TweenCallback {
    final DoorPuzzleScene5 scene;

    PortaOpenedCallback(DoorPuzzleScene5 doorPuzzleScene5) {
        scene = doorPuzzleScene5;
    }

    @Override
    public void onEvent(int i, ActionResult ActionResult) {
        scene.showArrowHint();
    }
}
