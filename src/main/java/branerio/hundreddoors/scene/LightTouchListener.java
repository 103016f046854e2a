/*
 * Touch handler for ZanzaScreen that counts hits only while NumberPanel's state 0 equals 2. Each
 * counted hit starts colpoEffect at the touch point and disables touch on zanzaImage. The third
 * hit stops zanzaTimer and opens the doors, and PuzzleCompleteCallback takes over after that.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class LightTouchListener extends ClickListener {
  LightTouchListener(final ZanzaScreen screen) {
    scene = screen;
  }

  @Override
  public boolean touchDown(final InputEvent event, float x, float y, int pointer, int button) {
    if (NumberPanel.getInstance().getState(0) == 2) {
      scene.colpoEffect.setPosition(event.getStageX(), event.getStageY());
      scene.colpoEffect.start();
      // Disabling touch right away means one appearance can be counted only once.
      scene.zanzaImage.setTouchable(Touchable.disabled);
      SoundManager.getInstance().playCrush();
      scene.zanzaCount++;
      // Greater than 2 means the third hit: counts 1 and 2 fall through, and at 3 the timer is
      // stopped and cleared before door 0 and then door 1 open over 1.2 s each.
      if (scene.zanzaCount > 2) {
        scene.zanzaTimer.stop();
        scene.zanzaTimer.clear();
        SoundManager.getInstance().playDoorOpen();
        ActionSequence.create()
            .sequence()
            .add(
                TweenFactory.create(scene.portaImages[0], 3, 1.2f)
                    .target(0, 1)
                    .ease(Linear.inOut))
            .add(
                TweenFactory.create(scene.portaImages[1], 3, 1.2f)
                    .target(0, 1)
                    .ease(Linear.inOut))
            .end()
            .setCallback(
                new PuzzleCompleteCallback(this))
        .start(scene.world);
      }
    }
    // Always defers to ClickListener, so its press tracking runs whether or not the hit counted.
    return super.touchDown(event, x, y, pointer, button);
  }

  final ZanzaScreen scene;
}
