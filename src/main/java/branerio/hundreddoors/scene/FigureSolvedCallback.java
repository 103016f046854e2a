/*
 * Second step of the figure puzzle's solve chain, run from the figures' tween group: plays the
 * door sound, tweens both door halves together and passes on to FigureExitCallback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class FigureSolvedCallback implements TweenCallback {
	
	final FigureClickListener2 listener;

	@Override
	public void onEvent(int type, ActionResult result) {
		SoundManager.getInstance().playDoorOpen();
		// Both halves get the same tween toward (0, 1). ShakeDoorScreen.show sets their origins on
		// the outer edges, so each half transforms about its outer side.
		ActionSequence.create().beginParallel()
				.push(TweenFactory.create(listener.screen.doors[0], 3, 1.2f)
						.targetValues(0, 1).ease(Linear.inOut))
				.push(TweenFactory.create(listener.screen.doors[1], 3, 1.2f)
						.targetValues(0, 1).ease(Linear.inOut)).end()
				.setCallback(new FigureExitCallback(this)).start(listener.screen.world);
	}

	FigureSolvedCallback(FigureClickListener2 figureclicklistener2) {
		listener = figureclicklistener2;
		
	}
}
