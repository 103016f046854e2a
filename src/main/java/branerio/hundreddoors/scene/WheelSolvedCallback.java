/*
 * Second link of the wheel screen's solve chain, called when the wheel, dial and tube tween
 * reports back, whatever the event type. It plays the door sound and tweens both door halves (type
 * 3) to (0, 1) together over 1.2 s. OpenDoorCallback then shows the exit.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class WheelSolvedCallback implements TweenCallback {
	final WheelDoorScreen screen;

	WheelSolvedCallback(WheelDoorScreen screen) {
	  this.screen = screen;
	}

	@Override
	  public void onEvent(int type, ActionResult result) {
	  SoundManager.getInstance().playDoorOpen();
	  
	    ActionSequence.createSequence().beginParallel()
	      .push(TweenFactory.to(screen.portaImages[0], 3, 1.2f).targetPair(0f, 1.0f).ease(Linear.inOut))
	      .push(TweenFactory.to(screen.portaImages[1], 3, 1.2f).targetPair(0f, 1.0f).ease(Linear.inOut))
	      .end().setCallback(new OpenDoorCallback(this)).start(screen.world);
	  }
}
