/*
 * Callback for the exit arrow's fade-in on WheelDoorScreen; onEvent is empty, so finishing that
 * tween has no further effect.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyWheelCallback implements TweenCallback {
  final WheelDoorScreen screen;

  EmptyWheelCallback(WheelDoorScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
  }
}
