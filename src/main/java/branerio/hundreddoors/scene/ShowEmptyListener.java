/*
 * Completion callback for CombinationScene's delayed arrow tween; onEvent ignores its arguments
 * and does nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ShowEmptyListener implements TweenCallback {
  final CombinationScene owner;

  ShowEmptyListener(CombinationScene p) {
    owner = p;
  }

  @Override
  public void onEvent(int type, ActionResult source) {}
}
