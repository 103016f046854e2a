/*
 * Click handler for the confirm button of ClockPuzzleScene. Each click starts a two-step type-3
 * tween of 0.2 seconds per step, toward (0.9, 0.9) and back to (1, 1). It then calls checkSolution
 * at once, without waiting for the tween to finish.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

class PulseButtonListener extends ClickListener {
    final ClockPuzzleScene screen;

    PulseButtonListener(final ClockPuzzleScene clockPuzzleScene) {
        screen = clockPuzzleScene;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ActionSequence.create().beginSequence()
                .push(TweenFactory.to(screen.confirmButton, 3, 0.2f).target(0.9f, 0.9f).ease(Linear.inOut))
                .push(TweenFactory.to(screen.confirmButton, 3, 0.2f).target(1.0f, 1.0f).ease(Linear.inOut))
                .end().start(screen.world);
        screen.checkSolution();
    }
}
