/*
 * Takes the player from ShakeDoorScreen2 to the next scene when its revealed arrow is clicked. It
 * runs the level transition and footsteps and requests scene number plus one, which is 79.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowExitListener extends ClickListener {
    final ShakeDoorScreen2 screen;

    ArrowExitListener(ShakeDoorScreen2 screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneNumber, screen.doorFrames, screen.camera);
        // Removing itself from the arrow means later clicks cannot start a second transition or a
        // second scene change.
        screen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(screen, screen.sceneNumber + 1);
    }
}
