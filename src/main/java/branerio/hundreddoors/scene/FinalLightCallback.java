/*
 * Reacts to the end of LightPuzzleScene's final light sequence by playing the door sound and
 * opening the doors, whose own callback then shows the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class FinalLightCallback implements TweenCallback {
  FinalLightCallback(LightPuzzleScene lightScene) {
    scene = lightScene;
  }

  final LightPuzzleScene scene;

  @Override
  public void onEvent(int type, ActionResult result) {
    SoundManager.getInstance().playDoorOpen();
    // The two 1.2 s tweens run one after the other, door 0 first and then door 1, so
    // DoorsOpenedCallback5 comes after 2.4 s of tweening.
    ActionSequence.create()
        .sequence()
        .add(
            TweenFactory.create(scene.doors[0], 3, 1.2f)
                .target(0, 1)
                .ease(Linear.inOut))
        .add(
            TweenFactory.create(scene.doors[1], 3, 1.2f)
                .target(0, 1)
                .ease(Linear.inOut))
        .end()
        .setCallback(
            new DoorsOpenedCallback5(this))
    .start(scene.world);
  }
}
