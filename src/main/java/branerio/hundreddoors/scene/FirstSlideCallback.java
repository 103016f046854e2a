/*
 * Continues ComboLockScreen's solve chain once the digit animation timeline calls it. It plays the
 * door-open sound and runs a sequence tweening the left, then the right, door image for 1.2 s
 * each, 2.4 s in all. ArrowRevealCallbackC then shows the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class FirstSlideCallback implements TweenCallback {
    final ComboLockScreen screen;

    FirstSlideCallback(ComboLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
        SoundManager.getInstance().playDoorOpen();
        Timeline.getInstance().beginSequence()
            .add(TweenFactory.to(screen.doorImages[0], 3, 1.2f)
                .setTarget(0, 1)
                .setEasing(Linear.inOut))
            .add(TweenFactory.to(screen.doorImages[1], 3, 1.2f)
                .setTarget(0, 1)
                .setEasing(Linear.inOut))
            .end()
            .setCallback(new ArrowRevealCallbackC(this))
            .start(screen.world);
    }
}
