/*
 * Each click on the level-96 hand plays a sound and steps it to the next of seven frames, wrapping
 * from 6 back to 0. SignClickListener2 reads the resulting handFrameIndex to decide which sign may
 * turn.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class HandClickListener2 extends ClickListener {

  final Level96Screen owner;

  HandClickListener2(Level96Screen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {

    SoundManager.getInstance().playClick2();

    owner.handFrameIndex = (owner.handFrameIndex + 1) % 7;
    owner.hand.setDrawable(new TextureRegionDrawable(owner.handFrames[owner.handFrameIndex]));
  }

}
