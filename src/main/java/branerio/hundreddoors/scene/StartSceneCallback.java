/*
 * Completion handler of the door opening in OpenDoorsCallback2; reaches DoorCodeScreen through
 * that callback and calls showArrow() to reveal the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class StartSceneCallback
  implements TweenCallback
{
  final OpenDoorsCallback2 parent;
  
  StartSceneCallback(OpenDoorsCallback2 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onEvent(int type, ActionResult result)
  {
    this.parent.screen.showArrow();
  }
}
