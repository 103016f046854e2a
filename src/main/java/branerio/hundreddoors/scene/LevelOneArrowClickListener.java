/*
 * Handles a click on the level-one arrow: plays the door transition, removes itself so later
 * clicks do nothing more, plays footsteps and asks SceneManager for scene sceneId + 1, which is
 * 44, the sceneId DoorLevelTwoScreen uses.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class LevelOneArrowClickListener extends ClickListener
{
    final DoorLevelOneScreen screen;

    LevelOneArrowClickListener(DoorLevelOneScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        SceneUtils.showLevelTransition(screen.stage, screen.world, screen.sceneId, screen.doorRegions,
                screen.camera);
        screen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(screen, screen.sceneId + 1);
    }
}
