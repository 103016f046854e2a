/*
 * Runs after the solved-puzzle tile tweens end: plays the door sound, then tweens both door halves
 * with type 3 toward (0, 1) over 1.2 seconds.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorsOpenCallback2 implements TweenCallback {
    final PuzzleScreen2 screen;

    DoorsOpenCallback2(PuzzleScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        SoundManager.getInstance().playDoorOpen();
        // Both halves sit in one parallel block, so the sequence callback set below runs after
        // both have finished.
        ActionSequence seq = ActionSequence.create().beginParallel().add(TweenFactory.to(this.screen.doorImages[0], 3, 1.2F).targetValues(0.0F, 1.0F).ease(Linear.inOut));
        seq = seq.add(TweenFactory.to(this.screen.doorImages[1], 3, 1.2F).targetValues(0.0F, 1.0F).ease(Linear.inOut));
        seq.end().setCallback(new ArrowShowCallback3(this)).start(this.screen.world);
    }
}
