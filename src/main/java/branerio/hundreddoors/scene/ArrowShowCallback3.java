/*
 * Tween callback for the end of the door tweens; it reaches the screen through its parent callback
 * and shows the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowShowCallback3 implements TweenCallback {
    final DoorsOpenCallback2 parent;

    ArrowShowCallback3(DoorsOpenCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        this.parent.screen.showArrow();
    }
}
