/*
 * Runs when a door's final move to the exit ends. It asks the screen whether every door has now
 * left, then plays the door's vanish sequence: 0.5 s to 0.8, 0.5 s to 2, then a 1 s fade to alpha
 * 0, about 2 s in all.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

class Level14DoorCompleteListener implements TweenCallback {

    private final int doorIndex;
    final Level14Screen screen;

    Level14DoorCompleteListener(Level14Screen screen, int doorIndex) {
        this.screen = screen;
        this.doorIndex = doorIndex;
    }

    @Override
    public void onEvent(int type, ActionResult action) {
        // Every arriving door calls this check; exitTriggered in the screen keeps the door opening
        // to a single run even when several doors finish.
        screen.checkAllDoorsOpen();

        // Sparizione della porta con animazione scala
        ActionSequence.create()
            .sequence()
                .push(TweenFactory.to(screen.doors[doorIndex], 3, 0.5f).target(0.8f, 0.8f).ease(Linear.inOut))
                .push(TweenFactory.to(screen.doors[doorIndex], 3, 0.5f).target(2f, 2f).ease(Linear.inOut))
                .push(TweenFactory.to(screen.doors[doorIndex], 5, 1f).alpha(0f).ease(Linear.inOut))
            .end()
            .start(screen.world);
    }
}
