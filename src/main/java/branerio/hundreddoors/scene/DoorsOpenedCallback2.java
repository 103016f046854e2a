/*
 * Runs when the tile tweens from DoorPuzzleScreen2.checkSolution() finish: plays the door-open
 * sound, tweens the two door halves one after the other over 1.2 s each, then hands off to
 * PhoneSequenceCallback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class DoorsOpenedCallback2 implements TweenCallback {

	final DoorPuzzleScreen2 scene;
	
	DoorsOpenedCallback2(DoorPuzzleScreen2 scene) {
		this.scene = scene;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {						
		SoundManager.getInstance().playDoorOpen();
		ActionSequence. create().sequence()
			.add(TweenFactory.create(scene.doorImages[0], 3, 1.2f).to(0f, 1f).ease(Linear.inOut))
			.add(TweenFactory.create(scene.doorImages[1], 3, 1.2f).to(0f, 1f).ease(Linear.inOut))
				.finish().onComplete(new PhoneSequenceCallback(this))
				.start(scene.world);
	}

}
