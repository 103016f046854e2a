package branerio.hundreddoors.scene;

import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.ActionResult;

/**
 * Runs when the door tween ends and shows the exit arrow through the listener's scene.
 */
class PatternSolvedCallback implements TweenCallback {
	final FigureClickListener parent;

	PatternSolvedCallback( final FigureClickListener parent )
	{
		this.parent = parent;
	}

	@Override
	public void onEvent( int type, ActionResult source) {
		parent.scene.animateArrow();		
	}
}
