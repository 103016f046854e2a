/*
 * Callback for DoorPairListener's door-opening timeline; when that timeline completes, it reaches
 * the scene through that owner and reveals the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowRevealListener implements TweenCallback {
  final DoorPairListener owner;

  ArrowRevealListener(DoorPairListener owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
    this.owner.scene.revealArrow();
  }
}
