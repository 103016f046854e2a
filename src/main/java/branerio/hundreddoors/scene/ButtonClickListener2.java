/*
 * Opens the door of the wheel-lock scene when its button is clicked. It acts only once the padlock
 * is gone and while the wheels stand still. It hides both wheels, plays the door sound and shrinks
 * the two door halves in parallel. WheelDoorCallback then shows the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class ButtonClickListener2 extends ClickListener {
	final WheelLockScene scene;
	/**
	 * doorOpening is set and never cleared, so one listener instance starts the door sequence at
	 * most once.
	 */
	private boolean doorOpening;

	ButtonClickListener2(WheelLockScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(this.scene.unlocked && !this.scene.rotating && !this.doorOpening) {
			this.doorOpening = true;
			// Apri la porta
			this.scene.wheelImage.setVisible(false);
			this.scene.bigWheelImage.setVisible(false);
			SoundManager.getInstance().playDoorOpen();
			ActionSequence
			.create()
			.parallel()
				.add(
						TweenFactory.tween(this.scene.doorHalves[0], 3, 1.2f)
						.scale(0, 1)
						.setEase(Linear.inOut)
				)
				.add(
						TweenFactory.tween(this.scene.doorHalves[1], 3, 1.2f)
						.scale(0, 1)
						.setEase(Linear.inOut)
				)
			.end()
			.setCallback(new WheelDoorCallback(this))
			.start(this.scene.world);
		}
	}
}
