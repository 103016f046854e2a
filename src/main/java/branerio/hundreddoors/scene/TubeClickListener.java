/*
 * Handles a tap on one tube of TubeDoorScreen. It bounces the tube, checks it against the next
 * entry of tubeOrder, and starts the solve animation once the order is complete.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class TubeClickListener
  extends ClickListener
{
  final TubeDoorScreen screen;
  private final int tubeIndex;
  
  TubeClickListener(TubeDoorScreen screen, int tubeIndex)
  {
    this.screen = screen;
    this.tubeIndex = tubeIndex;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y)
  {
    SoundManager.getInstance().playClick1();
    
    // The bounce, to 0.95 scale and back over 0.2 s each way, plays on every tap, before the
    // progress checks.
    ActionSequence.create().sequence()
      .add(TweenFactory.tween(this.screen.tubeImages[this.tubeIndex], 3, 0.2F)
      .target(0.95F, 0.95F)
      .ease(Linear.inOut))
      .add(TweenFactory.tween(this.screen.tubeImages[this.tubeIndex], 3, 0.2F)
      .target(1.0F, 1.0F)
      .ease(Linear.inOut))
      .build()
      .start(this.screen.world);
    // the sequence is already complete
    if (this.screen.sequenceIndex == this.screen.tubeOrder.length) {
      return;
    }
    // a wrong tube restarts the sequence
    if (this.tubeIndex == this.screen.tubeOrder[this.screen.sequenceIndex]) {
      // With order 0, 2, 3, 1, taps on 0 and then 2 raise the index to 2; a tap on 1 next fails
      // against 3 and resets it to 0.
      this.screen.sequenceIndex += 1;
    } else {
      this.screen.sequenceIndex = 0;
    }
    if (this.screen.sequenceIndex == this.screen.tubeOrder.length)
    {
      SoundManager.getInstance().playBell();
      
      ActionSequence sequence = ActionSequence.create().sequence();
      // Tubes vanish one after another, each with a 2 s growth to 15 times its size plus a 2 s
      // fade, 16 s in all. They lose touch input at once.
      for (int i = 0; i < this.screen.tubeImages.length; i++)
      {
        sequence.add(TweenFactory.tween(this.screen.tubeImages[i], 3, 2.0F)
          .target(15.0F, 15.0F)
          .ease(Linear.inOut));
        
        sequence.add(TweenFactory.tween(this.screen.tubeImages[i], 5, 2.0F)
          .target(0.0F)
          .ease(Linear.inOut));
        
        this.screen.tubeImages[i].setTouchable(Touchable.disabled);
      }
      sequence.build()
        .onComplete(new TubeSolvedCallback(this))
        .start(this.screen.world);
    }
  }
}
