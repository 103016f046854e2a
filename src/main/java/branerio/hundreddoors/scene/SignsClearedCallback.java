/*
 * Runs when Level41Screen's solved timeline invokes it. It removes every sign from the stage,
 * plays the door sound and tweens the two door halves in turn. It then chains to
 * ShowArrowCallback22, which shows the exit arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SignsClearedCallback implements TweenCallback {
    final Level41Screen screen;

    SignsClearedCallback(Level41Screen level41Screen) {
        this.screen = level41Screen;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        Image[] signs = this.screen.signs;
        int length = signs.length;
        for (int i = 0; i < length; i++) {
            signs[i].remove();
        }
        SoundManager.getInstance().playDoorOpen();
        // Each door half animates for 1.2 s, one after the other.
        Timeline.createSequence().beginSequence().push(Tween.to(this.screen.doors[0], 3, 1.2f).target(0.0f, 1.0f).ease(Linear.inOut)).push(Tween.to(this.screen.doors[1], 3, 1.2f).target(0.0f, 1.0f).ease(Linear.inOut)).end().addCallback(new ShowArrowCallback22(this)).start(this.screen.world);
    }
}
