/*
 * Second step of finishing level 96: once the sign animation ends, it removes every sign image
 * from the stage, plays the door sound and tweens both doors over 1.2 s. FadeOutCallback then
 * shows the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class OpenDoorsCallback3 implements TweenCallback {


  final Level96Screen owner;

  OpenDoorsCallback3(Level96Screen owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    
    for (Image image : owner.signImages) {
      image.remove();
    }

    SoundManager.getInstance().playDoorOpen();

    // beginParallel moves both doors at the same time, and the callback fires once the whole group
    // ends.
    ActionSequence.create().beginParallel()
        .add(TweenFactory.tween(owner.doorImages[0], 3, 1.2f).to(0, 1).ease(Linear.inOut))
        .add(TweenFactory.tween(owner.doorImages[1], 3, 1.2f).to(0, 1).ease(Linear.inOut)).end().setCallback(new FadeOutCallback(this)).start(owner.world);
  }
  
}
