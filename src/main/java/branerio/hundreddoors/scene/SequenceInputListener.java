/*
 * Maps swipes to the lock's codes for checkPress: left enters 1 and right enters 3. Vertical
 * swipes do nothing, so they neither count as input nor reset progress.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.core.SwipeListener;

class SequenceInputListener implements SwipeListener {
    final SequenceLockScene scene;

    SequenceInputListener(SequenceLockScene scene) {
        this.scene = scene;
    }

    @Override
    public void onSwipeLeft() {
        scene.checkPress(1);
    }

    @Override
    public void onSwipeRight() {
        scene.checkPress(3);
    }

    @Override
    public void onSwipeUp() {
    }

    @Override
    public void onSwipeDown() {
    }
}
