/*
 * Click handler for the ring puzzle's arrow image. It plays the level transition, detaches itself
 * from arrowImage, plays footsteps and requests the scene numbered levelNumber plus one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class PulseButtonClickListener2 extends ClickListener {
    final RingPuzzleScreen scene;

    PulseButtonClickListener2(RingPuzzleScreen scene) {
        this.scene = scene;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        SceneUtils.showLevelTransition(this.scene.stage, this.scene.world, this.scene.levelNumber, this.scene.doorRegions, this.scene.camera);
        // Removing the listener stops a repeated tap from starting a second scene change.
        this.scene.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(this.scene, this.scene.levelNumber + 1);
    }
}
