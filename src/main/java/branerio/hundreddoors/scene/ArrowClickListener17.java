/*
 * Takes the player from the combination-lock screen to the next scene when the revealed arrow is
 * clicked. It plays the level transition and footsteps, then asks the scene manager for scene
 * number plus one (78).
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener17 extends ClickListener {
    final ComboLockScreen screen;

    ArrowClickListener17(ComboLockScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneNumber, screen.doorFrames, screen.camera);
        // Detaching this listener keeps further clicks on the arrow from starting the transition
        // and scene change again.
        screen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(screen, screen.sceneNumber + 1);
    }
}
