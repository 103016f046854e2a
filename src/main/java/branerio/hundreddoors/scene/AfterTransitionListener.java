/*
 * Tween callback that, for any event type, reaches the door-select screen through the parent
 * TransitionListener and calls its playIntro.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class AfterTransitionListener implements TweenCallback
{
	final TransitionListener parent;
	
	AfterTransitionListener(TransitionListener l)
	{
		parent = l;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) 
	{
		parent.owner.playIntro();
	}
}
