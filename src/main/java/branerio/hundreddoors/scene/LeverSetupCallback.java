/*
 * Runs when ShakeDoorScreen2's sack-drop sequence invokes it. It plays an explosion sound, then
 * attaches the mace lever listener and the ball fling listener, so neither responds before the
 * drop.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;

class LeverSetupCallback implements TweenCallback {
    final ShakeDoorScreen2 screen;

    LeverSetupCallback(ShakeDoorScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
        SoundManager.getInstance().playExplosion();
        screen.maceImage.addListener(new LeverClickListener2(this));
        screen.ballImage.addListener(new BallFlingListener(this));
    }
}
