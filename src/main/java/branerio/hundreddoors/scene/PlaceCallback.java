/*
 * Completes a successful figure drop: it clears busy so RandomFaceTask resumes, stores the owner's
 * current state as this figure's entry in currentOrder, then has the owner check all figures.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PlaceCallback implements TweenCallback {

  final DragListener3 parent;
  private final int index;

  PlaceCallback(DragListener3 parent, int index) {
    this.parent = parent;
    this.index = index;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    parent.image.owner.busy = false;
    parent.image.owner.currentOrder[index] = parent.image.owner.state;
    parent.image.owner.checkFigures();
  }
}
