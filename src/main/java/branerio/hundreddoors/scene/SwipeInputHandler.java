/*
 * Sends every swipe direction to IvyKnifeScene.fadeIvy, so each of the four swipes counts the same
 * toward cutting the ivy.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.core.SwipeListener;

class SwipeInputHandler implements SwipeListener {
	final IvyKnifeScene screen;

	SwipeInputHandler(IvyKnifeScene screen) {
		this.screen = screen;
	}

	@Override
	public void onSwipeDown() {
		screen.fadeIvy();
	}

	@Override
	public void onSwipeLeft() {
		screen.fadeIvy();
	}

	@Override
	public void onSwipeRight() {
		screen.fadeIvy();
	}

	@Override
	public void onSwipeUp() {
		screen.fadeIvy();
	}
}
