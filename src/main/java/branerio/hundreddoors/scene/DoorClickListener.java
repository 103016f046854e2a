/*
 * Handles a tap on one of the eight buttons of the door-sequence scene. It pulses the button and
 * checks the tap against the scene's required order, then moves the shared progress counter on or
 * resets it. On the eighth correct tap it locks every button, cancels the hint timer and hides the
 * hint arrow. It then scales both door leaves to zero width, and SequenceDoneListener brings in
 * the exit arrow once that finishes.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorClickListener extends ClickListener {

  /**
   * Package-visible so that SequenceDoneListener can reach the scene through this listener.
   */
  final DoorSequenceScene scene;
  /**
   * Index into the scene's imgTasti, and the value compared with entries of correctOrder.
   */
  private final int doorIndex;

  DoorClickListener(DoorSequenceScene scene, int doorIndex) {
    this.scene = scene;
    this.doorIndex = doorIndex;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SoundManager.getInstance().playClick2();
    // lastAction turns true once the door opens. This check also keeps correctOrder from being
    // read at index 8 after progress reaches its end.
    if(!scene.lastAction) {

      Timeline.createSequence()
          .beginSequence()
          .push(TweenFactory.to(scene.imgTasti[doorIndex], 3, .1f)
              .scale(0.9f, 0.9f)
              .ease(Linear.inOut))
          .push(TweenFactory.to(scene.imgTasti[doorIndex], 3, .1f)
              .scale(1.1f, 1.1f)
              .ease(Linear.inOut))
          .end()
          .start(scene.world);

      // Example with the order 7, 1, 3, ...: a tap on button 7 at progress 0 moves progress to 1,
      // while a tap on any other button at that point resets progress to 0.
      if (scene.correctOrder[scene.progress] == doorIndex) {
        scene.progress++;
        if (scene.progress == 8) {
          for (Image img : scene.imgTasti) img.setTouchable(Touchable.disabled);
          scene.lastAction = true;
          SceneUtils.cancelTimer(scene.timer);
          scene.hintArrow.setVisible(false);
          SoundManager.getInstance().playDoorOpen();
          Timeline.createSequence()
              .beginParallel()
              .push(TweenFactory.to(scene.imgPortaAnte[0], 3, 1.2f)
                  .scale(0f, 1f)
                  .ease(Linear.inOut))
              .push(TweenFactory.to(scene.imgPortaAnte[1], 3, 1.2f)
                  .scale(0f, 1f)
                  .ease(Linear.inOut))
              .end()
              .addCallback(new SequenceDoneListener(this))
              .start(scene.world);
        }
      } else {
        scene.progress = 0;
      }
    }
  }
}
