/*
 * Moves the puzzle scene on to its next scene number when the arrow is clicked, after starting the
 * level transition and footsteps sound.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener11 extends ClickListener {
    final DoorPuzzleScene4 owner;

    ArrowClickListener11(DoorPuzzleScene4 scene) {
        this.owner = scene;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        SceneUtils.showLevelTransition(this.owner.stage, this.owner.world, this.owner.sceneNumber, this.owner.doorRegions, this.owner.camera);
        // Removing the listener here stops repeated clicks during the transition from asking for
        // another scene change.
        this.owner.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(this.owner, this.owner.sceneNumber + 1);
    }
}
