/*
 * Callback registered on a symbol's press tween in DoorSequenceScene2; its handler does nothing,
 * and only the listener reference is kept.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SymbolClickCallback implements TweenCallback {
  SymbolClickCallback(SymbolClickListener2 symbolListener) {
    listener = symbolListener;
  }

  final SymbolClickListener2 listener;

  @Override
  public void onEvent(int type, ActionResult result) {
  }
}
