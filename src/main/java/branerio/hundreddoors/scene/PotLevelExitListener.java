/*
 * Exit-arrow click handler for PotPuzzleScreen. It runs the level transition with the door
 * regions, detaches itself so repeat clicks do nothing, plays footsteps and requests scene sceneN
 * + 1, which is 83.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class PotLevelExitListener extends ClickListener {
    final PotPuzzleScreen screen;

    PotLevelExitListener(PotPuzzleScreen sc) {
        this.screen = sc;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneN, screen.portaR, screen.camera);

        screen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(screen, screen.sceneN + 1);
    }
}
