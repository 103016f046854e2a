/*
 * Callback given to the arrow fade-in in RotatePuzzleScreen.showArrow; its onEvent does nothing,
 * so the end of the fade starts no further step.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowFadeInListener implements TweenCallback {

    final RotatePuzzleScreen scene;

    ArrowFadeInListener(RotatePuzzleScreen scene) {
        this.scene = scene;
    }

    @Override public void onEvent(int type, ActionResult source) { }
}
