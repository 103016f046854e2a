/*
 * Runs when the toggle tweens started by ToggleDoorsScreen.checkSolution finish. It plays the door
 * sound, tweens both door halves toward (0, 1) together over 1.2 s, and hands off to
 * ArrowShowCallback2 to show the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class OpenDoorsCallback implements TweenCallback {
    final ToggleDoorsScreen screen;

    OpenDoorsCallback(ToggleDoorsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        SoundManager.getInstance().playDoorOpen();
        ActionSequence.create().parallel()
                .push(TweenFactory.to(screen.doors[0], 3, 1.2F).target(0F, 1F).ease(Linear.inOut))
                .push(TweenFactory.to(screen.doors[1], 3, 1.2F).target(0F, 1F).ease(Linear.inOut))
                .end().onComplete(new ArrowShowCallback2(this)).start(screen.world);
    }
}
