/*
 * Runs when FigurePuzzleScene's door tween finishes and calls showArrow to reveal and pulse the
 * next-level arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class FigureShowArrowCallback implements TweenCallback{
	
	final FigurePuzzleScene scene;
	
	FigureShowArrowCallback(FigurePuzzleScene scene){
		this.scene = scene;
	}

	@Override
	public void onEvent(int resultType, ActionResult result){
		scene.showArrow();
	}
}
