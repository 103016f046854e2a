/*
 * Shows ShakeDoorScreen2's exit arrow when the door-and-fade timeline, started once the ball
 * reaches the door, invokes it.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

class BallArrivedCallback implements TweenCallback {
    final ShakeDoorScreen2 screen;

    BallArrivedCallback(ShakeDoorScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
        screen.showArrow();
    }
}
