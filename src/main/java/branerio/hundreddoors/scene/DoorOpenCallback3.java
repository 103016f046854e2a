/*
 * Runs when the blocks finish their final tweens. It plays the door sound, tweens both door halves
 * in parallel with identical parameters and, when that group ends, hands over to
 * DoorsOpenedCallback4, which brings in the arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorOpenCallback3 implements TweenCallback {
    final DoorPuzzleScreen5 doorPuzzleScreen5;

    DoorOpenCallback3(DoorPuzzleScreen5 screen) {
        this.doorPuzzleScreen5 = screen;
    }

    @Override
    public void onEvent(int type, ActionResult source) {
        SoundManager.getInstance().playDoorOpen();
        (ActionSequence.obtain().parallel().add(TweenFactory.create(this.doorPuzzleScreen5.doorImages[0], 3, 1.2F).setValues(0.0F, 1.0F).setEase(Linear.inOut)).add(TweenFactory.create(this.doorPuzzleScreen5.doorImages[1], 3, 1.2F).setValues(0.0F, 1.0F).setEase(Linear.inOut)).end().setCallback(new DoorsOpenedCallback4(this))).start(this.doorPuzzleScreen5.world);
    }
}
