/*
 * Tween callback that DoorsPuzzleScreen attaches to the cell tween once every stack count is
 * correct. When fired, it plays the door-open sound and runs two parallel 1.2-second type-3 tweens
 * on both handles toward (0, 1), then hands on to an IntroCallback built with this callback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class CellSolvedCallback implements TweenCallback {
    final DoorsPuzzleScreen owner;

    CellSolvedCallback(final DoorsPuzzleScreen doorsPuzzleScreen) {
        owner = doorsPuzzleScreen;
    }

    @Override
    public void onEvent(final int type, final ActionResult result) {
        SoundManager.getInstance().playDoorOpen();
        ActionSequence.create().beginParallel().push(TweenFactory.to(owner.handles[0], 3, 1.2F).target(0.0F, 1.0F).ease(Linear.inOut)).push(TweenFactory.to(owner.handles[1], 3, 1.2F).target(0.0F, 1.0F).ease(Linear.inOut)).end().setCallback(new IntroCallback(this)).start(owner.world);
    }
}
