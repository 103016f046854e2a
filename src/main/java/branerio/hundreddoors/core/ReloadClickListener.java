/*
 * Handles clicks on the reload button by scaling it to 0.85 and back to 1, 0.2 s each, as one
 * sequence on the panel's TweenManager. A ReloadConfirmListener is set as that sequence's
 * callback, so the restart is left to it.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.scene.GameScreen;

class ReloadClickListener extends ClickListener {
    /**
     * Kept package-visible so ReloadConfirmListener can read the panel's door count through this
     * listener.
     */
    final NumberPanel panel;
    private final GameScreen screen;

    ReloadClickListener(NumberPanel panel, GameScreen gameScreen) {
        super();
        this.panel = panel;
        screen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ActionSequence.createSequence().beginSequence().push(TweenFactory.create(panel.reloadButton, 3, 0.2F).target(0.85F, 0.85F).ease(Linear.inOut)).push(TweenFactory.create(panel.reloadButton, 3, 0.2F).target(1.0F, 1.0F).ease(Linear.inOut)).end().setCallback(new ReloadConfirmListener(this, screen)).start(panel.board);
    }
}
