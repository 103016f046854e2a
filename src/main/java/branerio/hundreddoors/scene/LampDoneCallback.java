/*
 * Tween callback that resets one lamp's entry in Level40Screen.lampOn. It reaches the screen
 * through the listener that created it.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LampDoneCallback implements TweenCallback {
    final LampClickListener2 owner;
    private final int index;

    LampDoneCallback(LampClickListener2 listener, int index) {
        this.owner = listener;
        this.index = index;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        this.owner.screen.lampOn[this.index] = false;
    }
}
