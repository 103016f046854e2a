/*
 * Callback for the exit arrow's fade-in on DoorPuzzleScreen3; onEvent does nothing, so finishing
 * that tween starts nothing else.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback5 implements TweenCallback {
  final DoorPuzzleScreen3 screen;

  EmptyCallback5(DoorPuzzleScreen3 screen) {
    this.screen = screen;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
  }
}
