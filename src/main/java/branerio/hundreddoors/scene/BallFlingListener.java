/*
 * Lets the player push ShakeDoorScreen2's ball with a rightward fling. A fling counts only when
 * NumberPanel entry 0 is in state 2 and the ball has not yet reached the door. Each counted fling
 * plays a latch sound and tweens the ball 30 units right over 0.7 s. The screen's render then
 * watches the ball's x to detect arrival.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class BallFlingListener extends ActorGestureListener {
    final LeverSetupCallback owner;

    BallFlingListener(LeverSetupCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // Flings that are more vertical than horizontal are ignored entirely, including the super
        // call.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (velocityX > 0 && NumberPanel.getInstance().getState(0) == 2 && !owner.screen.ballReachedDoor) {
                SoundManager.getInstance().playLatch();

                Timeline.getInstance()
                    .beginParallel()
                    .add(TweenFactory.to(owner.screen.ballImage, 1, 0.7f)
                        .setTarget(owner.screen.ballImage.getX() + 30, owner.screen.ballImage.getY())
                        .setEasing(Linear.inOut))
                    .end()
                    .start(owner.screen.world);
            }
            super.fling(event, velocityX, velocityY, button);
        }
    }
}
