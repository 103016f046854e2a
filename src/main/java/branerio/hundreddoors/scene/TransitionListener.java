/*
 * Tween callback that plays the door-open sound, then tweens both of the owner's door images at
 * once with tween type 3 toward (0, 1) over 1.2 seconds using linear easing. When that parallel
 * group finishes, AfterTransitionListener calls the owner's playIntro. The owner's doorImages must
 * hold at least two entries, and its world manager drives the sequence.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class TransitionListener implements TweenCallback
{
	final DoorSelectScreen owner;
	
	TransitionListener(DoorSelectScreen screen)
	{
		owner = screen;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) 
	{
		/* Play sound */
		SoundManager.getInstance().playDoorOpen();
		
		/* Animate both doors in parallel, then run the follow-up callback */
		ActionSequence sequence = ActionSequence.create().beginParallel()
				  .push(TweenFactory.to(owner.doorImages[0], 3, 1.2f).target(0f, 1f).ease(Linear.inOut))
				  .push(TweenFactory.to(owner.doorImages[1], 3, 1.2f).target(0f, 1f).ease(Linear.inOut))
				  .end().setCallback(new AfterTransitionListener(this));
		
		sequence.start(owner.world);
	}
}
