/*
 * Turns flings on the stones into calls to DoorPuzzleScreen2.onSwipe(). Every branch makes the
 * same call, so a fling in any direction counts once, before the base class handles the event.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SwipeGestureListener extends ActorGestureListener {
	
	final DoorPuzzleScreen2 scene;
	
	SwipeGestureListener(DoorPuzzleScreen2 scene) {
		this.scene = scene;
	}
	
	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {			
		
		if (Math.abs(velocityX) > Math.abs(velocityY)) {
			if (velocityX > 0) {
				scene.onSwipe();
			} else {
				scene.onSwipe();
			}
		} else {
			if (velocityY > 0) {
				scene.onSwipe();
			} else {
				scene.onSwipe();
			}
		}
		super.fling(event, velocityX, velocityY, button);
	}	
	
}
