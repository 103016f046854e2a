/*
 * Click handler for a SequenceDoorScene tile. It plays a click sound, runs a type-5 tween to 0.2
 * over 0.5 s, then back to 1 in 0.1 s.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class TileClickListener4 extends ClickListener {
   TileClickListener4(SequenceDoorScene scene1, int index1) {
      scene = scene1;
      index = index1;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      SoundManager.getInstance().playClick2();
      ActionSequence.create()
              .sequence()
              .add(TweenFactory.create(scene.tileImages[index], 5, 0.5f).to(0.2f).ease(Linear.inOut))
              .add(TweenFactory.create(scene.tileImages[index], 5, 0.1f).to(1).ease(Linear.inOut))
              .finish()
              .start(scene.world);
   }

   final SequenceDoorScene scene;
   private final int index;
}
