/*
 * Handles a tap on RotatePuzzleScreen's exit arrow. It starts the level transition with the
 * screen's stage, world, door regions and camera, plays footsteps, then asks SceneManager for
 * scene sceneNumber + 1, which is 74 after 73.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class RotateExitClickListener extends ClickListener {

    final RotatePuzzleScreen scene;

    RotateExitClickListener(RotatePuzzleScreen scene) {
        this.scene = scene;
    }

    @Override public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(
                scene.stage, scene.world, scene.sceneNumber,
                scene.doorRegions, scene.camera);
        // Detaching the listener stops repeated taps during the transition from starting it again.
        scene.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(scene, scene.sceneNumber + 1);
    }
}
