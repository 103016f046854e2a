/*
 * Last link of the button puzzle's win chain: when the door tween ends, it reaches the screen
 * through SequenceDoneCallback's listener and calls animateArrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowRevealCallbackB implements TweenCallback {

    final SequenceDoneCallback callback;

    ArrowRevealCallbackB(SequenceDoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        callback.listener.owner.animateArrow();
    }

}
