/*
 * Completion callback for the door tweens started in DoorOpenCallback3; it reaches the screen
 * through that callback and calls animateArrow to reveal the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DoorsOpenedCallback4 implements TweenCallback {
    final DoorOpenCallback3 doorOpenCallback;

    DoorsOpenedCallback4(DoorOpenCallback3 callback) {
        this.doorOpenCallback = callback;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        this.doorOpenCallback.doorPuzzleScreen5.animateArrow();
    }
}
