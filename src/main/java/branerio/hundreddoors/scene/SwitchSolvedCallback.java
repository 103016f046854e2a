/*
 * Completion callback for the switch fade-out. It plays the door sound and starts tween type 3
 * toward (0, 1) on both doors in parallel over 1.2 s. ArrowAnimateCallback runs when the doors
 * finish, which brings in the exit arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class SwitchSolvedCallback implements TweenCallback {
	final SwitchScene scene;

	SwitchSolvedCallback( final SwitchScene parent )
	{
		scene = parent;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		SoundManager.getInstance().playDoorOpen();
		
		ActionSequence.create() .beginParallel()
			.push( TweenFactory.to( scene.doors[0], 3, 1.2f ).targetValues(0, 1).ease(Linear.inOut))
			.push( TweenFactory.to( scene.doors[1], 3, 1.2f ).targetValues(0, 1).ease(Linear.inOut))
			.end().setCallback(new ArrowAnimateCallback(this)).start(scene.world);
	}
}
