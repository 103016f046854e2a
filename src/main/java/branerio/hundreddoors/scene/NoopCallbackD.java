/*
 * Tween callback with an empty onEvent; ButtonSequenceScreen's arrow fade passes it, so its
 * completion triggers nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoopCallbackD implements TweenCallback {

    final ButtonSequenceScreen owner;

    NoopCallbackD(ButtonSequenceScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
    }

}
