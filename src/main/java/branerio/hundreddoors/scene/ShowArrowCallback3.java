/*
 * Completion handler of the door opening in TubeSolvedCallback; reaches the screen through the
 * callback and tube listener chain and calls showArrow().
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ShowArrowCallback3
  implements TweenCallback
{
  final TubeSolvedCallback callback;
  
  ShowArrowCallback3(TubeSolvedCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onEvent(int type, ActionResult result)
  {
    this.callback.tubeListener.screen.showArrow();
  }
}
