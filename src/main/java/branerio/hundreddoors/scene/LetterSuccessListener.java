/*
 * Runs when both door leaves finish their tweens and calls buildIntro on the LetterScene reached
 * through LetterCheckListener and LetterClickListener.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class LetterSuccessListener implements TweenCallback {
  final LetterCheckListener owner;

  LetterSuccessListener(LetterCheckListener listener) {
    owner = listener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    owner.owner.owner.buildIntro();
  }
}
