/*
 * Second stage of a Level97Screen's button-press reaction. It reaches the screen through the
 * DoorClickListener9 it was built with. When that listener's 0.4 s press tween completes, it runs
 * a 1.2 s fade chain on numbersImage that ends in DoorFadeEndCallback.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

class DoorFadeInCallback implements TweenCallback {
	final DoorClickListener9 listener;

	DoorFadeInCallback(DoorClickListener9 doorClickListener9) {
		this.listener = doorClickListener9;
	}

	@Override
	public void onEvent(int i, ActionResult actionResult) {
		// Two alpha tweens on numbersImage play one after the other: 1.0 s toward 1, then 0.2 s
		// toward 0.
		ActionSequence.obtain().sequence().push(TweenFactory.create(this.listener.screen.numbersImage, 5, 1.0f).alpha(1.0f).ease(Linear.inOut)).push(
			TweenFactory.create(this.listener.screen.numbersImage, 5, 0.2f).alpha(0.0f).ease(Linear.inOut)).end().onComplete(
			new DoorFadeEndCallback(this)).start(this.listener.screen.world);
	}
}
