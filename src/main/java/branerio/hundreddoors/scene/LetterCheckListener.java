/*
 * Tween callback that judges one tile click after its press animation finishes, so checks run in
 * the order the tweens end rather than at click time. On a match it advances the LetterScene's
 * step. When step reaches the solution length, it plays the door sound and tweens both door
 * leaves, then calls buildIntro through LetterSuccessListener.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class LetterCheckListener implements TweenCallback {
  final LetterClickListener owner;
  private final int index;

  LetterCheckListener(LetterClickListener p, int i) {
    this.owner = p;
    this.index = i;
  }

  // A wrong letter resets the progress and hides every revealed letter.
  @Override
  public void onEvent(int type, ActionResult source) {
    // Several presses can be animating at once. A check that finishes after the puzzle is solved
    // returns here instead of reading solution past its end.
    if (this.owner.owner.step >= this.owner.owner.solution.length) {
      return;
    }
    if (this.owner.owner.letters[(this.index)]
            .equals(this.owner.owner.solution[(this.owner.owner.step)])) {
      this.owner.owner.step += 1;
    } else {
      this.owner.owner.step = 0;

      for (int i = 0; i < this.owner.owner.revealed.length; i++) {
        this.owner.owner.revealed[i] = false;
        this.owner.owner.labels[i].setVisible(false);
      }
    }
    if (this.owner.owner.step == this.owner.owner.solution.length) {
      SoundManager.getInstance().playDoorOpen();

      ActionSequence.create().sequence()
              .add(TweenFactory.create(owner.owner.doorImages[0], 3, 1.2F).scale(0.0F, 1.0F)
                      .ease(Linear.inOut))
                              .add(TweenFactory.create(owner.owner.doorImages[1], 3, 1.2F).scale(0.0F, 1.0F)
                                      .ease(Linear.inOut))
                                              .close()
                                              .onComplete(new LetterSuccessListener(this))
                                                      .start(owner.owner.world);
    }
  }
}
