/*
 * Completion callback for the arrow's one-shot tween in DoorPuzzleScreen5.animateArrow; it keeps
 * the screen but does nothing when fired.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IdleCallback4 implements TweenCallback {
    final DoorPuzzleScreen5 doorPuzzleScreen5;

    IdleCallback4(DoorPuzzleScreen5 screen) {
        this.doorPuzzleScreen5 = screen;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
    }
}
