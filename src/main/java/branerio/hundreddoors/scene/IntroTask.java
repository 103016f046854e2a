/*
 * Timer task for ZanzaScreen that stages one appearance of zanzaImage. It plays a sound, enables
 * touch on the image and runs five tweens on it in parallel. Its callback, IntroTaskCallback,
 * disables touch again, so the image can only be hit while this sequence runs.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class IntroTask extends Timer.Task {
  final ZanzaScreen scene;

  IntroTask(ZanzaScreen screen) {
    scene = screen;
  }

  @Override
  public void run() {
    SoundManager.getInstance().playMosquito();
    scene.zanzaImage.setTouchable(Touchable.enabled);
    // A new spot is drawn on each run: x from 0 to 399 and y from 200 to 599, because nextInt(400)
    // stops at 399 and 200 is added to y.
    ActionSequence.create()
        .parallel()
        .add(
            TweenFactory.set(scene.zanzaImage, 1)
                .target(new Random().nextInt(400), new Random().nextInt(400) + 200)
                .ease(Linear.inOut))
        .add(
            TweenFactory.set(scene.zanzaImage, 5)
                .target(1)
                .ease(Linear.inOut))
        .add(
            TweenFactory.set(scene.zanzaImage, 3)
                .target(1, 1)
                .ease(Linear.inOut))
        .add(
            TweenFactory.create(scene.zanzaImage, 3, 1)
                .target(0.6f, 0.6f)
                .ease(Linear.inOut))
        .add(
            TweenFactory.create(scene.zanzaImage, 5, 0.5f)
                .target(0)
                .ease(Linear.inOut))
        .end()
        .setCallback(
            new IntroTaskCallback(this))
    .start(scene.world);
  }
}
