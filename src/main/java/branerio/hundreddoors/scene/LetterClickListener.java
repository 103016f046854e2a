/*
 * Handles a click on one LetterScene tile. The click is ignored once the puzzle is solved or when
 * the tile is already revealed. Otherwise it shows the tile's label, marks the tile revealed,
 * plays a click and a 0.95-to-1.0 scale tween, and leaves the correctness check to
 * LetterCheckListener when that tween completes.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class LetterClickListener extends ClickListener {
  final LetterScene owner;
  private final int index;

  LetterClickListener(LetterScene scene, int i) {
    owner = scene;
    index = i;
  }

  @Override
  public void clicked(final InputEvent event, final float x, final float y) {
    if ((owner.step == owner.solution.length ? 1 : 0) != 0) {
      return;
    }

    if ((owner.revealed[(this.index)] ? 1 : 0) != 0) {
      return;
    }
    owner.labels[(this.index)].setVisible(true);
    // Marking the tile revealed immediately, before the check runs, blocks a second click on it
    // during the 0.4 s tween. A wrong answer later clears the flag, so the tile can be clicked
    // again.
    owner.revealed[(this.index)] = true;
    SoundManager.getInstance().playClick1();

    int i = this.index;
    ActionSequence.create().sequence()
            .add(TweenFactory
                    .create(owner.tileImages[this.index], 3, 0.2F).scale(0.95F, 0.95F)
                    .ease(Linear.inOut))
                            .add(TweenFactory.create(owner.tileImages[this.index], 3, 0.2F)
                                    .scale(1.0F, 1.0F).ease(Linear.inOut))
                                            .close()
                                            .onComplete(new LetterCheckListener(this, i))
                                                    .start(owner.world);
  }
}
