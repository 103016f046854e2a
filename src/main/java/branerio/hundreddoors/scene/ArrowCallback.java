/*
 * Tween callback that ignores the event type and source and tells the lens screen to show and
 * animate its arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ArrowCallback implements TweenCallback
{
	final LensLevelScreen screen;

	ArrowCallback (LensLevelScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onEvent (int type, ActionResult source)
	{
		screen.animateArrow ();
	}
}
