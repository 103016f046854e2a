/*
 * Callback run once all pieces of scene 71 have faded out; it plays the door sound and starts both
 * door tweens together.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorPairListener implements TweenCallback {
  final DoorPuzzleScene7 scene;

  DoorPairListener(DoorPuzzleScene7 scene) {
    this.scene = scene;
  }

  @Override
  public void onEvent(int type, ActionResult result) {
    SoundManager.getInstance().playDoorOpen();
    // Both doors tween in parallel toward (0, 1) over 1.2 seconds, and the callback sits on the
    // group, so ArrowRevealListener runs only after both finish.
    Timeline.createSequence().
      beginParallel().
        push(Tween.to(this.scene.doorImages[0], 3, 1.2f).
          targets(0f, 1f).
          ease(Linear.inOut)).
        push(Tween.to(this.scene.doorImages[1], 3, 1.2f).
          targets(0f, 1f).
          ease(Linear.inOut)).
      end().
      setCallback(new ArrowRevealListener(this)).
      start(this.scene.world);
  }
}
