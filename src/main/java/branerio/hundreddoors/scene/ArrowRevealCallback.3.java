package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

/**
 * Chained after the door tweens, this shows the arrow on the owning screen.
 */
class ArrowRevealCallback implements TweenCallback {
    final FirstSlideCallback previous;

    ArrowRevealCallback(FirstSlideCallback previous) {
        this.previous = previous;
    }

    @Override
    public void onEvent(int type, Tween source) {
        previous.screen.showArrow();
    }
}
