/*
 * Click handler for one of Level40Screen's five lamps. It marks that lamp on, plays two
 * back-to-back color tweens on it, then asks the screen whether every lamp is on. LampDoneCallback
 * clears the flag again when the timeline invokes it, so lamps count together only while their
 * flags overlap.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class LampClickListener2 extends ClickListener {
    final Level40Screen screen;
    private final int index;

    LampClickListener2(Level40Screen level40Screen, int index) {
        this.screen = level40Screen;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        this.screen.lampOn[this.index] = true;
        SoundManager.getInstance().playClick1();
        // Each half lasts lampSpeed / 2, so with lampSpeed 1.0 the two tweens take 0.5 s each,
        // about one second in all.
        Timeline.createSequence().push(Tween.to(this.screen.lamps[this.index], 6, this.screen.lampSpeed / 2.0f).target(255.0f, 255.0f, 255.0f).ease(Linear.inOut)).push(Tween.to(this.screen.lamps[this.index], 6, this.screen.lampSpeed / 2.0f).target(0.0f, 255.0f, 255.0f).ease(Linear.inOut)).addCallback(new LampDoneCallback(this, this.index)).start(this.screen.world);
        this.screen.checkAllLit();
    }
}
