/*
 * Click handler for the FigurePuzzleScreen exit arrow: it runs the level transition with the
 * screen's door regions and detaches itself from arrowImage, so later clicks do nothing. It then
 * plays footsteps and asks SceneManager for scene sceneNumber + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelClickListener7 extends ClickListener
{
    final FigurePuzzleScreen owner;

    NextLevelClickListener7(FigurePuzzleScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(owner.stage, owner.world, owner.sceneNumber, owner.portaRegions, owner.camera);
        owner.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(owner, owner.sceneNumber + 1);
    }
}
