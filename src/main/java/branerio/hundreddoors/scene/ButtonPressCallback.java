/*
 * Completion callback for the button press tweens; it calls checkAttempt on the door puzzle
 * screen, so the grid is judged only after the press animation ends.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ButtonPressCallback implements TweenCallback {
    final ButtonPressListener buttonPressListener;

    ButtonPressCallback(ButtonPressListener listener) {
        this.buttonPressListener = listener;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        this.buttonPressListener.doorPuzzleScreen5.checkAttempt();
    }
}
