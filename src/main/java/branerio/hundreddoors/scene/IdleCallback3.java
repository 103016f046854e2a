/*
 * Completion handler for TubeDoorScreen's arrow fade-in; onEvent ignores type and result, so the
 * fade's end triggers nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IdleCallback3
  implements TweenCallback
{
  final TubeDoorScreen screen;
  
  IdleCallback3(TubeDoorScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(int type, ActionResult result) {}
}
