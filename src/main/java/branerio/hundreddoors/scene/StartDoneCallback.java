/*
 * Calls the fire extinguisher screen's revealArrow when the door timeline calls back, ignoring the
 * event code and result.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class StartDoneCallback implements TweenCallback {
    final StartClickListener owner;

    StartDoneCallback(StartClickListener command) {
        this.owner = command;
    }

    @Override
    public void onEvent(int i, ActionResult actionResult) {
        this.owner.owner.revealArrow();
    }
}
