/*
 * Completion callback for the pot puzzle's solve sequence: on any event it reaches the screen
 * through the stored listener and calls showExitButton.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ShowExitCallback2 implements TweenCallback {
    final PotCycleListener potCycleListener;

    ShowExitCallback2(PotCycleListener potCycleListener) {
        this.potCycleListener = potCycleListener;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        this.potCycleListener.screen.showExitButton();
    }
}
