/*
 * A tween callback that restarts play: it asks SceneManager to show a scene with the panel's
 * current door count, then calls init on the screen.
 */
package branerio.hundreddoors.core;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.scene.GameScreen;
import branerio.hundreddoors.scene.SceneManager;

class ReloadConfirmListener implements TweenCallback {
    final ReloadClickListener parent;
    private final GameScreen screen;

    ReloadConfirmListener(ReloadClickListener listener, GameScreen gameScreen) {
        this.parent = listener;
        this.screen = gameScreen;
    }

    /**
     * Neither type nor source is checked, so every event passed in triggers the restart.
     */
    @Override
    public void onEvent(int type, ActionResult source) {
        SceneManager.getInstance().showScene(null, parent.panel.doorCount, false);
        screen.init();
    }
}
