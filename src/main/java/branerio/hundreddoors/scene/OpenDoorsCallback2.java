/*
 * Runs when DoorCodeScreen's digit labels have vanished: plays the door sound, opens the door,
 * then hands off to StartSceneCallback, which shows the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class OpenDoorsCallback2
  implements TweenCallback
{
  final DoorCodeScreen screen;
  
  OpenDoorsCallback2(DoorCodeScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(int type, ActionResult result)
  {
    SoundManager.getInstance().playDoorOpen();
    
    // Each leaf's x scale goes to 0 over 1.2 s, the left first and then the right, 2.4 s in total.
    ActionSequence.create().sequence()
      .add(TweenFactory.tween(this.screen.doorImages[0], 3, 1.2F)
      .target(0.0F, 1.0F)
      .ease(Linear.inOut))
      .add(TweenFactory.tween(this.screen.doorImages[1], 3, 1.2F)
      .target(0.0F, 1.0F)
      .ease(Linear.inOut))
      .build()
      .onComplete(new StartSceneCallback(this))
      .start(this.screen.world);
  }
}
