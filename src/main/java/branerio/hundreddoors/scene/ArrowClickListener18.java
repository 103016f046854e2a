/*
 * Moves PhoneLevelScreen's saccoImage one boxStep to the left on each click, then restarts
 * smokeEffect beneath it.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener18 extends ClickListener {
   ArrowClickListener18(PhoneLevelScreen scene1) {
      scene = scene1;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      SoundManager.getInstance().playLatch();
      scene.saccoImage.setPosition(scene.saccoImage.getX() - scene.boxStep, scene.saccoImage.getY());
      // Reads x after the move. With x 200, boxStep 40 and width 60, the image goes to 160 and the
      // smoke to 190.
      scene.smokeEffect.setPosition(scene.saccoImage.getX() + scene.saccoImage.getWidth() / 2.0F, scene.saccoImage.getY());
      scene.smokeEffect.start();
   }

   final PhoneLevelScreen scene;
}
