/*
 * Sends the fire extinguisher screen on to its next scene id when the arrow is clicked: it starts
 * the level transition, detaches itself, plays footsteps, then switches scene.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ExitClickListener3 extends ClickListener {
    final FireExtinguisherScreen owner;

    ExitClickListener3(FireExtinguisherScreen screen) {
        this.owner = screen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        SceneUtils.showLevelTransition(this.owner.stage, this.owner.world, this.owner.sceneId, this.owner.doorRegions, this.owner.camera);
        // Detaching here keeps repeated clicks from asking for another scene change.
        this.owner.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(this.owner, this.owner.sceneId + 1);
    }
}
