/*
 * Last link of the Level41Screen chain. When the door timeline started by SignsClearedCallback
 * invokes it, it calls showArrow on that callback's screen.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ShowArrowCallback22 implements TweenCallback {
    final SignsClearedCallback owner;

    ShowArrowCallback22(SignsClearedCallback signsClearedCallback) {
        this.owner = signsClearedCallback;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        this.owner.screen.showArrow();
    }
}
