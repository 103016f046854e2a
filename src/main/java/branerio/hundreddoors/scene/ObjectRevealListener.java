/*
 * Callback for ObjectSolvedListener's door timeline; when that timeline completes, it walks back
 * through the two owners to scene 72 and reveals the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ObjectRevealListener implements TweenCallback {
  final ObjectSolvedListener owner;

  ObjectRevealListener(ObjectSolvedListener owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
    owner.owner.scene.revealArrow();
  }
}
