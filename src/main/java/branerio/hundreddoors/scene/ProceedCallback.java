package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

/**
 * Tween callback that shows the arrow once the door is open.
 */
class ProceedCallback implements TweenCallback
{
	final FinalStepCallback owner;
	
	ProceedCallback(FinalStepCallback target)
	{
		owner = target;
	}
	
	@Override
	public void onEvent(int type, ActionResult source)
	{
		// The chain through FinalStepCallback, AnswerCheckCallback and ButtonClickListener4 ends
		// at the WheelPuzzleScene.
		owner.owner.owner.owner.animateArrow();
	}
}
