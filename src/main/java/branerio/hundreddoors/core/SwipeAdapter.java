/*
 * Turns a fling into one swipe call: it is horizontal when |velocityX| exceeds |velocityY| and
 * vertical otherwise, so equal speeds count as vertical. For example, (300, -300) gives onSwipeUp.
 * Positive y maps to down, matching libGDX screen coordinates.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.input.GestureDetector;

class SwipeAdapter extends GestureDetector.GestureAdapter {
    SwipeListener listener;

    public SwipeAdapter(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (velocityX > 0.0F) {
                this.listener.onSwipeRight();
            } else {
                this.listener.onSwipeLeft();
            }
        } else if (velocityY > 0.0F) {
            this.listener.onSwipeDown();
        } else {
            this.listener.onSwipeUp();
        }

        // Returns the adapter's default result, so the fling is not reported as handled.
        return super.fling(velocityX, velocityY, button);
    }
}
