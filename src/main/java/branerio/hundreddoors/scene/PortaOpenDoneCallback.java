/*
 * Runs after both door halves of the ring puzzle finish animating, and reaches the scene through
 * its parent callback to call showArrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PortaOpenDoneCallback implements TweenCallback {
    final PortaOpenAnimation parent;
    
    PortaOpenDoneCallback(PortaOpenAnimation portaOpenAnimation) {
        this.parent = portaOpenAnimation;
    }

    @Override
    public void onEvent(int i, ActionResult ActionResult) {
        this.parent.scene.showArrow();
    }
}
