/*
 * Handles a click on the arrow shown once SequenceLockScene is solved: it plays the level
 * transition, removes itself so later clicks do nothing, plays footsteps and requests the scene
 * whose id is one higher.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class SequenceArrowClickListener extends ClickListener {
    final SequenceLockScene scene;

    SequenceArrowClickListener(SequenceLockScene scene) {
        this.scene = scene;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneId, scene.doorRegions, scene.camera);
        scene.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(scene, scene.sceneId + 1);
    }
}
