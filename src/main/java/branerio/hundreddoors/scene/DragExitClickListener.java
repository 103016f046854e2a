/*
 * Handles a tap on DragPuzzleScreen's exit arrow. It starts the level transition with the screen's
 * stage, world, door regions and camera, plays footsteps, then asks SceneManager for scene
 * sceneNumber + 1, which is 75 after 74.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class DragExitClickListener extends ClickListener {

    final DragPuzzleScreen scene;

    DragExitClickListener(DragPuzzleScreen scene) {
        this.scene = scene;
    }

    @Override public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(
                scene.stage, scene.world, scene.sceneNumber,
                scene.doorRegions, scene.camera);
        // The listener removes itself before the scene change, so further taps during the
        // transition cannot start it again.
        scene.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(scene, scene.sceneNumber + 1);
    }
}
