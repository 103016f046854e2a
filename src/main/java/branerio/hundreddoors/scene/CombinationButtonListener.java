/*
 * Handles a press on one of CombinationScene's ten number images, identified by index. Each press
 * plays a click and a scale tween. The scene's step advances when index equals solution[step] and
 * resets otherwise. Reaching the end of solution hides the images and runs the door tweens, whose
 * completion calls buildIntro through CombinationSuccessListener.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class CombinationButtonListener extends ClickListener {
  final CombinationScene owner;
  private final int index;

  CombinationButtonListener(CombinationScene p, int i) {
    owner = p;
    index = i;
  }

  @Override
  public void clicked(final InputEvent event, final float x, final float y) {
    SoundManager.getInstance().playClick1();

    ActionSequence.create().parallel()
            .add(TweenFactory
                    .create(owner.numberImages[index], 3, 0.2F).scale(0.75F, 0.75F).ease(Linear.inOut))
            .add(TweenFactory
                    .create(owner.numberImages[index], 3, 0.2F).scale(1.0F, 1.0F).ease(Linear.inOut))
            .close().start(owner.world);

    // A wrong press resets to 0 even if it matches the solution's first entry: with {8,1,3,2,1},
    // pressing 8, 1, 8 leaves step at 0, not 1.
    if (owner.solution[owner.step] == index) {
      owner.step += 1;
    } else {
      owner.step = 0;
    }
    if (owner.step == owner.solution.length) {
      // Disabling every image stops further presses, which would otherwise read solution[5].
      for (int i = 0; i < this.owner.numberImages.length; i++) {
        owner.numberImages[i].setTouchable(Touchable.disabled);
        owner.numberImages[i].setVisible(false);
      }
      SoundManager.getInstance().playDoorOpen();

      ActionSequence.create().sequence()
              .add(TweenFactory.create(owner.doorImages[0], 3, 1.2F).scale(0.0F, 1.0F).ease(Linear.inOut))
              .add(TweenFactory.create(owner.doorImages[1], 3, 1.2F).scale(0.0F, 1.0F).ease(Linear.inOut))
              .close().onComplete(new CombinationSuccessListener(this)).start(owner.world);
    }
  }
}
