/*
 * Gesture listener on the right painting. Any fling, in any direction, calls fadeFrame(2) before
 * the event reaches ActorGestureListener's default fling handling.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class RightFlingListener extends ActorGestureListener {
	final PaintingScreen screen;

	RightFlingListener(PaintingScreen screen) {
		this.screen = screen;
	}

	public void fling(InputEvent event, float velocityX, float velocityY, int b) {
		// All four axis and sign branches make the same call.
		if (Math.abs(velocityX) > Math.abs(velocityY)) {
			if (velocityX > 0) {
				screen.fadeFrame(2);
			} else {
				screen.fadeFrame(2);
			}
		} else {
			if (velocityY > 0) {
				screen.fadeFrame(2);

			} else {
				screen.fadeFrame(2);
			}
		}

		super.fling(event, velocityX, velocityY, b);

	}
}
