/*
 * Click handler for the exit arrow of the door puzzle scene. It plays the level transition,
 * detaches itself, plays footsteps and asks the scene manager for the scene numbered one above
 * sceneId.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener13 extends ClickListener {
    final DoorPuzzleScene5 scene;

    ArrowClickListener13(DoorPuzzleScene5 scene) {
        this.scene = scene;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        SceneUtils.showLevelTransition(this.scene.stage, this.scene.world, this.scene.sceneId, this.scene.portaRegions, this.scene.camera);
        // Detaching the listener here means a second tap on the arrow during the transition cannot
        // request another scene change.
        this.scene.arrow.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        // With sceneId 53, the request is for scene 54.
        SceneManager.getInstance().showScene(this.scene, this.scene.sceneId + 1);
    }
}
