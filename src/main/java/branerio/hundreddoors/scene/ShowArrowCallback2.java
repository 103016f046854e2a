/*
 * Last link of the Level40Screen chain. When the door timeline started by DoorsOpenCallback
 * invokes it, it calls showArrow on that callback's screen.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ShowArrowCallback2 implements TweenCallback {
    final DoorsOpenCallback owner;

    ShowArrowCallback2(DoorsOpenCallback doorsOpenCallback) {
        this.owner = doorsOpenCallback;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        this.owner.screen.showArrow();
    }
}
