/*
 * Runs once the Level40Screen puzzle is solved. It plays the door sound and tweens the left and
 * right door halves one after the other. When that timeline invokes its callback,
 * ShowArrowCallback2 hands control to the screen's showArrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorsOpenCallback implements TweenCallback {
    final Level40Screen screen;

    DoorsOpenCallback(Level40Screen level40Screen) {
        this.screen = level40Screen;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        SoundManager.getInstance().playDoorOpen();
        // Each door half animates for 1.2 s, and the halves move in turn rather than together.
        Timeline.createSequence().beginSequence().push(Tween.to(this.screen.doors[0], 3, 1.2f).target(0.0f, 1.0f).ease(Linear.inOut)).push(Tween.to(this.screen.doors[1], 3, 1.2f).target(0.0f, 1.0f).ease(Linear.inOut)).end().addCallback(new ShowArrowCallback2(this)).start(this.screen.world);
    }
}
