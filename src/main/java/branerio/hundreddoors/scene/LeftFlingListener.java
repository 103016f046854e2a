/*
 * Gesture listener on the left painting. Every fling, whatever its dominant axis or sign, calls
 * fadeFrame(1), then the event goes on to ActorGestureListener's own fling.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class LeftFlingListener extends ActorGestureListener {
	final PaintingScreen screen;

	LeftFlingListener(PaintingScreen screen) {
		this.screen = screen;
	}

	public void fling(InputEvent event, float velocityX, float velocityY, int b) {
		if (Math.abs(velocityX) > Math.abs(velocityY)) {
			if (velocityX > 0) {
				screen.fadeFrame(1);
			} else {
				screen.fadeFrame(1);
			}
		} else {
			if (velocityY > 0) {
				screen.fadeFrame(1);

			} else {
				screen.fadeFrame(1);
			}
		}

		super.fling(event, velocityX, velocityY, b);

	}
}
