/*
 * Ends FigurePuzzleScene's arrow fade-in sequence with no further action.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class EmptyFigureCallback implements TweenCallback{
	
	final FigurePuzzleScene scene;
	
	EmptyFigureCallback(FigurePuzzleScene scene){
		this.scene = scene;
	}
	@Override
	public void onEvent(int resultType, ActionResult result){}
}
