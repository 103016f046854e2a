/*
 * Handles a click on CombinationScene's exit arrow: it plays the level transition with the door
 * regions and camera, detaches itself so the handler runs only once, plays footsteps and asks
 * SceneManager for scene sceneId + 1, here 93.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener21 extends ClickListener {
  final CombinationScene owner;

  ArrowClickListener21(CombinationScene scene) {
    owner = scene;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SceneUtils.showLevelTransition(owner.stage, owner.world, owner.sceneId, owner.portaRegions, owner.camera);
    owner.arrowImage.removeListener(this);
    SoundManager.getInstance().playFootsteps();
    SceneManager.getInstance().showScene(owner, owner.sceneId + 1);
  }
}
