/*
 * Handles a click on one of DialDoorScene's dials: plays a wheel sound, counts the click, tweens
 * the dial toward the new count and has the scene recheck the puzzle.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DialClickListener extends ClickListener {
   DialClickListener(DialDoorScene scene1, int index1) {
      scene = scene1;
      index = index1;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      SoundManager.getInstance().playWheel2();
      scene.rotations[index]++;
      // The count never wraps, so the target grows by 90 per click. The third click targets 3 *
      // 360 / 4 = 270 and the fifth targets 450.
      TweenFactory.create(scene.clockImages[index], 4, 0.5f)
              .to((float) (scene.rotations[index] * 360 / 4))
              .ease(Linear.inOut)
              .start(scene.world);
      // Runs right after the tween starts rather than when it ends, so a solve is detected before
      // the last dial settles.
      scene.checkDials();
   }

   final DialDoorScene scene;
   private final int index;
}
