/*
 * Passes the door timeline's callback back to the puzzle scene by calling showArrow, ignoring the
 * event code and result it receives.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class DigitDoneCallback implements TweenCallback {
    final DigitClickListener2 owner;

    DigitDoneCallback(DigitClickListener2 command) {
        this.owner = command;
    }

    @Override
    public void onEvent(int i, ActionResult actionResult) {
        this.owner.owner.showArrow();
    }
}
