/*
 * Shows the combination screen's exit arrow when the door timeline from FirstSlideCallback invokes
 * it. It reaches the screen through that callback's screen field.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

class ArrowRevealCallbackC implements TweenCallback {
    final FirstSlideCallback previous;

    ArrowRevealCallbackC(FirstSlideCallback previous) {
        this.previous = previous;
    }

    @Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
        previous.screen.showArrow();
    }
}
