/*
 * A libGDX timer task that, when the timer fires it, calls finish on the loader it was given.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.utils.Timer;

class DelayedAction extends Timer.Task {
    final AssetLoader loader;

    DelayedAction(AssetLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.finish();
    }
}
