/*
 * Tween callback run when OpenDoorsCallback's door tween finishes; it reaches the screen through
 * its owner and shows the exit arrow, ignoring the event type and result.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowShowCallback2 implements TweenCallback {
    final OpenDoorsCallback owner;

    ArrowShowCallback2(OpenDoorsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        owner.screen.showArrow();
    }
}
