/*
 * Click handler for a DialDoorScene's exit arrow. It starts the level-transition effect and
 * removes itself from the arrow, so a second click cannot fire it again. It then plays footsteps
 * and asks SceneManager for scene sceneId + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class DoorLevelExitListener extends ClickListener {
    final DialDoorScene screen;

    DoorLevelExitListener(DialDoorScene screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneId, screen.doorRegions, screen.camera);

        screen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(screen, screen.sceneId + 1);
    }
}
