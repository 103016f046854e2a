/*
 * Ends one light's lit state in LightPuzzleScene: LightClickListener registers it on a light's
 * flash sequence, and it clears that light's flag in lit using the stored index.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LightClickCallback implements TweenCallback {
  LightClickCallback(LightClickListener clickListener, int lightIndex) {
    listener = clickListener;
    this.index = lightIndex;
  }

  final LightClickListener listener;
  private final int index;

  @Override
  public void onEvent(int type, ActionResult result) {
    listener.scene.lit[this.index] = false;
  }
}
