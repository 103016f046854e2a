/*
 * Tween callback attached to the arrow's first tween in animateArrow; its handler is empty.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class OpenCallback implements TweenCallback
{
	final LensLevelScreen screen;

	OpenCallback (LensLevelScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onEvent (int type, ActionResult source)
	{
	}
}
