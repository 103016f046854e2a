/*
 * Opens both door leaves of the rope scene when either leaf is clicked, but only while NumberPanel
 * slot 0 reports state 2. Both leaves tween together over 1.2 seconds, and DoorTweenCallback is
 * then called back to make the screen show its arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorClickListener2 extends ClickListener {
	final RopeDoorScene screen;
	/**
	 * Index of the leaf this listener is attached to, 0 or 1; the other leaf is 1 - doorIndex.
	 */
	private final int doorIndex;

	DoorClickListener2(RopeDoorScene screen, int doorIndex) {
		this.screen = screen;
		this.doorIndex = doorIndex;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (NumberPanel.getInstance().getState(0) == 2) {
			// Both leaves are disabled so the doors open only once.
			screen.doorImages[this.doorIndex].setTouchable(Touchable.disabled);
			screen.doorImages[1 - this.doorIndex].setTouchable(Touchable.disabled);
			SoundManager.getInstance().playDoorOpen();
			ActionSequence.create().beginParallel()
					.push(TweenFactory
							.to(screen.doorImages[0], 3, 1.2F)
							.targetValues(0.0F,
									1.0F)
							.ease(Linear.inOut))
					.push(TweenFactory.to(screen.doorImages[1], 3, 1.2F).targetValues(0.0F, 1.0F)
							.ease(Linear.inOut)).end()
					.setCallback(new DoorTweenCallback(this)).start(screen.world);
		}
	}
}
