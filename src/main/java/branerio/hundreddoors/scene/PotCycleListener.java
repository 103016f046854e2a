/*
 * Handles a click on one pot of PotPuzzleScreen: it advances that pot's state, redraws it, checks
 * the whole puzzle and plays the closing sequence on success. It reads and writes the screen's
 * states, bidoni, potR, solutions and portaImages directly, so it relies on show having filled
 * them first.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class PotCycleListener extends ClickListener {
    final PotPuzzleScreen screen;
    private final int index;

    PotCycleListener(PotPuzzleScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick2();
        // States cycle through 0 to 4: a pot at 4 goes to 5, and the modulo wraps it to 0, keeping
        // the index valid for the five frames in potR.
        screen.states[index]++;
        screen.states[index] = screen.states[index] % 5;
        screen.bidoni[index].setDrawable(new TextureRegionDrawable(screen.potR[screen.states[index]]));

        boolean solved = true;

        // Every pot is compared on each click, not just the clicked one, because only the full set
        // decides the solve.
        for (int i = 0; i < screen.solutions.length; i++) {

            if (screen.states[i] != screen.solutions[i]) {
                solved = false;
            }
        }

        if (solved) {
            //solved
            SoundManager.getInstance().playDoorOpen();

            //blocca interazione
            for (Image actor : screen.bidoni) {
                // Disabling every pot stops further clicks from changing states while the closing
                // tweens run.
                actor.setTouchable(Touchable.disabled);
            }

            // The door halves tween one after the other, then the five pots fade to alpha 0 in
            // turn, 0.5 s each. Once the whole sequence ends, ShowExitCallback2 reveals the exit
            // arrow.
            branerio.hundreddoors.ActionSequence seq = (branerio.hundreddoors.ActionSequence) branerio.hundreddoors.ActionSequence.create().beginSequence().push(branerio.hundreddoors.TweenFactory.create(screen.portaImages[0], 3, 1.2f).target(0, 1).ease(Linear.inOut)).push(branerio.hundreddoors.TweenFactory.create(screen.portaImages[1], 3, 1.2f).target(0, 1).ease(Linear.inOut));
            seq.push(branerio.hundreddoors.TweenFactory.create(screen.bidoni[0], 5, 0.5f).targetAlpha(0).ease(Linear.inOut));
            seq.push(branerio.hundreddoors.TweenFactory.create(screen.bidoni[1], 5, 0.5f).targetAlpha(0).ease(Linear.inOut));
            seq.push(branerio.hundreddoors.TweenFactory.create(screen.bidoni[2], 5, 0.5f).targetAlpha(0).ease(Linear.inOut));
            seq.push(branerio.hundreddoors.TweenFactory.create(screen.bidoni[3], 5, 0.5f).targetAlpha(0).ease(Linear.inOut));
            seq.push(branerio.hundreddoors.TweenFactory.create(screen.bidoni[4], 5, 0.5f).targetAlpha(0).ease(Linear.inOut));

            ((branerio.hundreddoors.ActionSequence) seq.end().onComplete(new ShowExitCallback2(this))).start(screen.world);
        }
    }
}
