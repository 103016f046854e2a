/*
 * Completion callback for the level-96 arrow tween; onEvent does nothing, so finishing that tween
 * starts no further step.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback8 implements TweenCallback {


  final Level96Screen owner;

  EmptyCallback8(Level96Screen owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(int i, ActionResult result) {
  }

}
