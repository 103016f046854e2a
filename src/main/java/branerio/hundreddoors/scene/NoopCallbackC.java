/*
 * Tween callback whose onEvent does nothing; it only holds a reference to a LevelTenScreen.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class NoopCallbackC implements TweenCallback {

    final LevelTenScreen owner;

    NoopCallbackC(LevelTenScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
    }

}
