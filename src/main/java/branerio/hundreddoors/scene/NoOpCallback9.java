/*
 * Completion handler for DoorCodeScreen's arrow fade-in; onEvent ignores type and result, so
 * nothing follows the fade's end.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoOpCallback9
  implements TweenCallback
{
  final DoorCodeScreen screen;
  
  NoOpCallback9(DoorCodeScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(int type, ActionResult result) {}
}
