/*
 * On click, moves one sign forward one frame, from 0 through 5 and back to 0, updates its image
 * and lets the screen check whether every sign now matches.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class SignClickListener2 extends ClickListener {

  final Level96Screen owner;
  private final int index;

  SignClickListener2(Level96Screen owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // a sign only turns while the hand shows the frame that belongs to it
    if (owner.handFrameIndex - 1 != owner.answer[index]) {
      // Hand frame 0 gives -1, which matches no answer entry, so no sign turns while the hand
      // shows that frame.
      return;
    }

    SoundManager.getInstance().playClick2();
    // Example: a sign at state 5 wraps to 0, which is the target for sign 2, whose solution entry
    // is 0.
    owner.signStates[index] = (owner.signStates[index] + 1) % 6;
    owner.signImages[index].setDrawable(new TextureRegionDrawable(owner.signFrames[owner.signStates[index]]));
    owner.checkSolution();
  }

}
