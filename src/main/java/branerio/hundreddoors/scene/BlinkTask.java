/*
 * Timer task started by PlayAnimationClickListener that works directly on that listener's
 * DoorSequenceScene2 fields, using the scene's step as its tick counter. The listener's timer runs
 * it seven times (repeat count 6), so the ticks find step 0 through 5 and then 6. While step is
 * nonzero the listener ignores further clicks.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import branerio.hundreddoors.core.SceneUtils;

// Shows the target order one symbol per tick, then restores the symbols in a new order.
class BlinkTask extends Timer.Task {
  final PlayAnimationClickListener owner;

  BlinkTask(PlayAnimationClickListener listener) {
    owner = listener;
  }

  @Override
  public void run() {
    int i = 0;
    if (owner.owner.step == 6) {
      owner.owner.highlight.setVisible(false);
      owner.owner.step = 0;
      SceneUtils.shuffle(owner.owner.symbolOrder);
      for (i = 0; i < owner.owner.symbols.length; i++) {
        owner.owner.symbols[i].setVisible(true);
        owner.owner.symbols[i].setTouchable(Touchable.enabled);
        owner.owner.symbols[i]
                .setDrawable(new TextureRegionDrawable(owner.owner.symbolRegions[owner.owner.symbolOrder[i]]));
      }
    } else {
      // The first tick picks a fresh target order and resets the player's progress. It also hides
      // and disables every symbol, so nothing can be clicked while the order is being shown.
      if (owner.owner.step == 0) {
        SceneUtils.shuffle(owner.owner.targetOrder);
        owner.owner.progress = 0;
        for (i = 0; i < owner.owner.symbols.length; i++) {
          owner.owner.symbols[i].setVisible(false);
          owner.owner.symbols[i].setTouchable(Touchable.disabled);
        }
        owner.owner.highlight.setVisible(true);
      }
      owner.owner.highlight.setDrawable(
              new TextureRegionDrawable(owner.owner.symbolRegions[owner.owner.targetOrder[owner.owner.step]]));
      owner.owner.step += 1;
    }
  }
}
