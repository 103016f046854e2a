/*
 * Leaves a ShakeDoorScreen when its arrow is clicked. It runs the level transition with the
 * owner's levelNumber and doorRegions, detaches itself from the arrow, plays footsteps and
 * requests scene levelNumber + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class NextLevelClickListener5 extends ClickListener {
    final ShakeDoorScreen owner;

    NextLevelClickListener5(ShakeDoorScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(owner.stage, owner.world, owner.levelNumber, owner.doorRegions, owner.camera);
        owner.arrow.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(owner, owner.levelNumber + 1);
    }
}
