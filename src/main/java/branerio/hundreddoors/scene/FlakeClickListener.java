/*
 * Click handler for one flake in SequenceDoorScene. It plays a click and runs a two-step 0.2 s
 * pulse on that flake. Only after the pulse ends does it let SequenceCheckCallback judge the
 * click.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class FlakeClickListener extends ClickListener {
   FlakeClickListener(SequenceDoorScene scene1, int index1) {
      scene = scene1;
      index = index1;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      SoundManager.getInstance().playClick1();
      ActionSequence.create()
              .sequence()
              .add(TweenFactory.create(scene.flakeImages[index], 3, 0.2f).to(0.95f, 0.95f).ease(Linear.inOut))
              .add(TweenFactory.create(scene.flakeImages[index], 3, 0.2f).to(1, 1).ease(Linear.inOut))
              .finish()
              .setCallback(new SequenceCheckCallback(this, index))
              .start(scene.world);
   }

   final SequenceDoorScene scene;
   private final int index;
}
