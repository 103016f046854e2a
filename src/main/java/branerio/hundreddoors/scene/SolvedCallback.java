/*
 * Invoked by DoorPuzzleScreen3's door-opening tween; it reaches the screen through the stored
 * ArrowCheckListener and calls showExit for any event type.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SolvedCallback implements TweenCallback {
  final ArrowCheckListener listener;

  SolvedCallback(ArrowCheckListener listener) {
    this.listener = listener;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
    listener.screen.showExit();
  }
}
