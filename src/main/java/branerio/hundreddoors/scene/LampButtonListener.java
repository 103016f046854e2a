/*
 * Turns a press on the puzzle button into one state step for whichever lamp currentValue selects
 * at that moment, animates that lamp, then asks the scene to test the answer.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class LampButtonListener extends ClickListener {
    final LampPuzzleScene scene;

    LampButtonListener(LampPuzzleScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundManager.getInstance().playWheel();
        // States wrap 0, 1, 2, 3, 0, so a fourth press on the same lamp brings it back to its
        // start.
        scene.lampStates[scene.currentValue] = (scene.lampStates[scene.currentValue] + 1) % 4;
        // The target is measured from the lamp's base position, 30 units lower per state; state 2
        // on lamp 0 gives y = 715 - 60 = 655.
        ActionSequence.create().parallel()
                .add(TweenFactory.createTween(scene.lampImages[scene.currentValue], 1, 2)
                        .setValues(scene.lampX[scene.currentValue], scene.lampY[scene.currentValue] - scene.lampStates[scene.currentValue] * 30)
                        .setEasing(Linear.inOut))
                .end().start(scene.world);
        scene.checkAnswer();
        return super.touchDown(event, x, y, pointer, button);
    }
}
