/*
 * On each timer tick, picks a lamp index from 0 to 3 for the button to drive and shows it on the
 * label as 1 to 4.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.utils.Timer;

import java.util.Random;

class RandomDigitTask extends Timer.Task {
    final LampPuzzleScene scene;

    RandomDigitTask(LampPuzzleScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.currentValue = new Random().nextInt(4);
        scene.numberLabel.setText("" + (scene.currentValue + 1));
    }
}
