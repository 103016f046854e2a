/*
 * Runs when the tube vanishing sequence completes. It plays the door sound, folds the left and
 * then the right door leaf to zero width over 1.2 s each, and then lets ShowArrowCallback3 reveal
 * the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class TubeSolvedCallback
  implements TweenCallback
{
  final TubeClickListener tubeListener;
  
  TubeSolvedCallback(TubeClickListener tubeListener)
  {
    this.tubeListener = tubeListener;
  }
  
  @Override
  public void onEvent(int type, ActionResult result)
  {
    SoundManager.getInstance().playDoorOpen();
    
    // Because this is a sequence, the right leaf starts only after the left finishes, 2.4 s in
    // total.
    ActionSequence.create().sequence()
      .add(TweenFactory.tween(this.tubeListener.screen.doorImages[0], 3, 1.2F)
      .target(0.0F, 1.0F)
      .ease(Linear.inOut))
      .add(TweenFactory.tween(this.tubeListener.screen.doorImages[1], 3, 1.2F)
      .target(0.0F, 1.0F)
      .ease(Linear.inOut))
      .build()
      .onComplete(new ShowArrowCallback3(this))
      .start(this.tubeListener.screen.world);
  }
}
