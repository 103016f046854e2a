/*
 * Click handler for the level-96 exit arrow: it starts the level transition over the screen's
 * stage and door frames, plays footsteps and asks SceneManager for the next level, levelNumber +
 * 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener22 extends ClickListener {

  final Level96Screen owner;

  ArrowClickListener22(Level96Screen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {

    SceneUtils.showLevelTransition(owner.stage, owner.world, owner.levelNumber, owner.doorFrames, owner.camera);
    // Once the listener is removed, later clicks on the arrow no longer reach it, so the
    // transition cannot start a second time.
    owner.arrow.removeListener(this);

    SoundManager.getInstance().playFootsteps();
    SceneManager.getInstance().showScene(owner, owner.levelNumber + 1);
  }
}
