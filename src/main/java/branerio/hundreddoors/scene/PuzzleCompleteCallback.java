/*
 * Runs when LightTouchListener's door sequence calls back, and calls the ZanzaScreen's
 * animateFreccia.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PuzzleCompleteCallback implements TweenCallback {
  PuzzleCompleteCallback(LightTouchListener touchListener) {
    listener = touchListener;
  }

  final LightTouchListener listener;

  @Override
  public void onEvent(int type, ActionResult result) {
    listener.scene.animateFreccia();
  }
}
