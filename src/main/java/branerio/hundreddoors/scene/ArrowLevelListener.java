/*
 * Click handler for the arrow on SimonPuzzleScreen. On a click it runs the level transition with
 * the screen's stage, world, level number, door regions and camera. It then plays footsteps and
 * asks SceneManager for the scene numbered one above the current level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowLevelListener extends ClickListener {
    final SimonPuzzleScreen owner;

    ArrowLevelListener(final SimonPuzzleScreen simonPuzzleScreen) {
        owner = simonPuzzleScreen;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        SceneUtils.showLevelTransition(owner.stage, owner.world, owner.levelNumber, owner.doorRegions, owner.camera);
        // Removing itself from the arrow means a second click during the transition starts nothing
        // more.
        owner.arrow.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(owner, owner.levelNumber + 1);
    }
}
