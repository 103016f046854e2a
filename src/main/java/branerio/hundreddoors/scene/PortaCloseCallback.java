/*
 * Runs once the lid tween finishes after a correct box order. It plays the door sound and tweens
 * both door halves of the BoxSolutionScreen to (0, 1) in parallel over 1.2 s, then hands off to
 * ExitRequestCallbackA.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class PortaCloseCallback implements TweenCallback {

    final BoxDragListener dragListener;

    PortaCloseCallback(BoxDragListener listener) {
        this.dragListener = listener;
    }

    @Override
    public void onEvent(int type, ActionResult result) {
        SoundManager.getInstance().playDoorOpen();
        ActionSequence.create().beginParallel()
                .push(TweenFactory.create(this.dragListener.box.owner.portaImages[0], 3, 1.2f).setTarget(0, 1).setEase(Linear.inOut))
                .push(TweenFactory.create(this.dragListener.box.owner.portaImages[1], 3, 1.2f).setTarget(0, 1).setEase(Linear.inOut))
                .end().onComplete(new ExitRequestCallbackA(this))
        .start(this.dragListener.box.owner.world);
    }
}
