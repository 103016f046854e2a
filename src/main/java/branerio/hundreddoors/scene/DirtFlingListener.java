package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Listener di spazzata della polverina
 */
class DirtFlingListener extends ActorGestureListener {
	
		final SymbolPuzzleScene scene;
		
		DirtFlingListener(SymbolPuzzleScene s){
			scene = s;
		}
		
		@Override
		public void fling(InputEvent event, float velocityX, float velocityY,
				int button) {
			// Every direction calls wipeDirt, so any fling counts as one pass whichever way it
			// points.
			if (Math.abs(velocityX) > Math.abs(velocityY)) {
				if (velocityX > 0) {
					// Muovere da sinistra a destra
					scene.wipeDirt();
				} else {
					// Muovere da destra a sinistra
					scene.wipeDirt();
				}
			} else {
				if (velocityY > 0) {
					// Muovere dal basso verso l'alto
					scene.wipeDirt();
				} else {
					// Muovere dall'alto verso il basso
					scene.wipeDirt();
				}
			}
			// Passed on to the base listener after the wipe is counted.
			super.fling(event, velocityX, velocityY, button);
		}
}
