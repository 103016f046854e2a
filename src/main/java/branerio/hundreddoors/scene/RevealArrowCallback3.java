/*
 * Calls showArrow on the DoorPuzzleScreen6 it was built with when its tween event fires.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

/**
 * Mostra la freccia!
 */
class RevealArrowCallback3 implements TweenCallback {
	final DoorPuzzleScreen6 scene;
	
	RevealArrowCallback3(DoorPuzzleScreen6 apri){
		scene = apri;
	}
	@Override
	public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
		scene.showArrow();
	}

}
