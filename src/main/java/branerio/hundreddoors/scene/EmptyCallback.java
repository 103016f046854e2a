/*
 * Does nothing at the end of the arrow fade-in started by DoorScene.showArrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyCallback implements TweenCallback{
	
	final DoorScene scene;
	
	EmptyCallback(DoorScene scene){
		this.scene = scene;
	}
	
	@Override
	public void onEvent(int resultType, ActionResult result){}
}
