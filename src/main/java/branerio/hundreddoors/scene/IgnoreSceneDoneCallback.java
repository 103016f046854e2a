/*
 * Tween callback for the door puzzle scene, set on the arrow's first timeline in showArrow;
 * onEvent does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IgnoreSceneDoneCallback implements TweenCallback {
    final DoorPuzzleScene4 owner;

    IgnoreSceneDoneCallback(DoorPuzzleScene4 command) {
        this.owner = command;
    }

    @Override
    public void onEvent(int i, ActionResult actionResult) {
    }
}
