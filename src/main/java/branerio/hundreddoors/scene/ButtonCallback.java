/*
 * Tween completion callback that makes the phone level's arrow appear through showArrowAndFade
 * once the door tweens finish; the event type and source are ignored.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ButtonCallback implements TweenCallback {
    final ButtonClickListener5 buttonClickListener5;

    ButtonCallback(ButtonClickListener5 listener) {
        this.buttonClickListener5 = listener;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        this.buttonClickListener5.phoneLevelScreen.showArrowAndFade();
    }
}
