/*
 * Completion callback for the arrow's one-shot tween in PhoneLevelScreen.showArrowAndFade; it
 * keeps the screen but does nothing when fired.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class IdleCallback5 implements TweenCallback {
    final PhoneLevelScreen phoneLevelScreen;

    IdleCallback5(PhoneLevelScreen screen) {
        this.phoneLevelScreen = screen;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
    }
}
