/*
 * Click handler for DoorLevelTwoScreen's arrow: it starts the level transition from the screen's
 * stage, world, sceneId, door regions and camera, then asks SceneManager for scene sceneId + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelListener3 extends ClickListener {

    final DoorLevelTwoScreen owner;

    NextLevelListener3(DoorLevelTwoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(this.owner.stage, this.owner.world, this.owner.sceneId, this.owner.doorRegions, this.owner.camera);
        // Removing itself means a second tap during the transition does nothing.
        owner.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(this.owner, owner.sceneId + 1);
    }
}
