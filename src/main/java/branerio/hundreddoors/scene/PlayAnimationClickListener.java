/*
 * Handles the play button of a DoorSequenceScene2. When the puzzle isn't finished and no sequence
 * is playing (step 0), it runs a scale tween on the button and starts a fresh Timer running
 * BlinkTask.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class PlayAnimationClickListener extends ClickListener {
  final DoorSequenceScene2 owner;

  PlayAnimationClickListener(DoorSequenceScene2 scene) {
    owner = scene;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if ((!owner.finished) && (owner.step == 0)) {
      SoundManager.getInstance().playClick1();
      ActionSequence.create().sequence()
              .add(TweenFactory.create(owner.button, 3, 0.2F).scale(0.95F, 0.95F).ease(Linear.inOut))
              .add(TweenFactory.create(owner.button, 3, 0.2F).scale(1.0F, 1.0F).ease(Linear.inOut)).close()
              .onComplete(
                      new EmptyAnimationListener(this)).start(owner.world);

      SceneUtils.cancelTimer(owner.timer);
      owner.timer = new Timer();
      // Delay 0, interval 0.5 s and repeat count 6 give seven runs over 3 s: the runs at step 0 to
      // 5 show symbols, and the seventh resets step.
      owner.timer.scheduleTask(new BlinkTask(this), 0.0F, 0.5F, 6);
    }
  }
}
