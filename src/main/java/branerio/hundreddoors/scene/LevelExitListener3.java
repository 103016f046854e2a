/*
 * Click handler for the arrow on ClockPuzzleScene. It runs the level transition with the scene's
 * stage, world, sceneId, door regions and camera, removes itself from the arrow, plays footsteps,
 * and asks SceneManager for scene sceneId + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class LevelExitListener3 extends ClickListener {
    final ClockPuzzleScene screen;

    LevelExitListener3(final ClockPuzzleScene clockPuzzleScene) {
        screen = clockPuzzleScene;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneId, screen.doorRegions, screen.camera);
        screen.arrow.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(screen, screen.sceneId + 1);
    }
}
