/*
 * Tween callback for an intermediate door move: it clears that door's doorBusy flag, so
 * advanceDoor accepts the next click on it only after the move has ended.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class Level14DoorResetListener implements TweenCallback {

    private final int doorIndex;
    final Level14Screen screen;

    Level14DoorResetListener(Level14Screen screen, int doorIndex) {
        this.screen = screen;
        this.doorIndex = doorIndex;
    }

    @Override
    public void onEvent(int type, ActionResult action) {
        // Libera il semaforo di questa porta specifica
        screen.doorBusy[doorIndex] = false;
    }
}
