/*
 * Callback run after the pieces of scene 72 have vanished; it plays the door sound and tweens both
 * doors at the same time.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class ObjectSolvedListener implements TweenCallback {
  final ObjectClickListener owner;

  ObjectSolvedListener(ObjectClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
    SoundManager.getInstance().playDoorOpen();
    // The reveal callback is set on the parallel group, so the arrow appears only after both
    // 1.2-second door tweens have ended.
    Timeline.createSequence().
      beginParallel().
        push(Tween.to(
          this.owner.scene.doorImages[0], 3, 1.2f).
          targets(0f, 1f).ease(Linear.inOut)
        ).
        push(Tween.to(
          this.owner.scene.doorImages[1], 3, 1.2f).
          targets(0f, 1f).ease(Linear.inOut)
        ).
      end().
      setCallback(new ObjectRevealListener(this)).
      start(this.owner.scene.world);
  }
}
