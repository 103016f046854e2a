/*
 * Four callbacks, one for each direction, that SwipeAdapter calls on each fling.
 */
package branerio.hundreddoors.core;

public interface SwipeListener {
    void onSwipeLeft();
    void onSwipeRight();
    void onSwipeUp();
    void onSwipeDown();
}
