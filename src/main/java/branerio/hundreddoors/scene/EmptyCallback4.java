/*
 * Completion callback for the arrow fade-in. It keeps a scene reference, but onEvent is empty, so
 * finishing the fade triggers nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback4 implements TweenCallback {

	final DoorPuzzleScene6 scene;
	
	EmptyCallback4(DoorPuzzleScene6 scene){
		this.scene = scene;
	}
	
	@Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
    }

}
