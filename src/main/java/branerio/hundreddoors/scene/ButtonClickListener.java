/*
 * Drives DoorScene's button through three stages. The choice of stage depends on the scene's flags
 * and on NumberPanel door states. A click with panel door 0 at state 2 reveals the final life
 * image. A later click with door 1 at state 2 spins that image, and when the spin ends
 * ButtonDrawCallback sets buttonReady. A click after that opens both doors, and
 * DoorShowArrowCallback then reveals the arrow. The first two branches return, so one click
 * advances at most one stage.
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

class ButtonClickListener extends ClickListener {

	final DoorScene scene;

	ButtonClickListener(DoorScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// lifeShown makes this branch fire only once; without it every click would replay the
		// latch sound and skip the later stages.
		if (NumberPanel.getInstance().getState(0) == 2 && !scene.lifeShown) {
			scene.lifeShown = true;
			
			scene.finalLifeImage.setVisible(true);
			SoundManager.getInstance().playLatch();
			return;
		}

		// Requires the life image already shown; spinStarted stops further clicks from starting
		// another spin while buttonReady is still false.
		if (NumberPanel.getInstance().getState(1) == 2 && scene.lifeShown
				&& !scene.spinStarted) {
			SoundManager.getInstance().playWheel();
			
			scene.spinStarted = true;

		// The callback runs when the sequence ends, which is what flips the button to its ready
		// frame.
		ActionSequence.create()
					  .beginSequence()
					  	.push(TweenFactory.to(scene.finalLifeImage,
					  								4, 2)
					  								.target(360)
					  								.ease(Linear.inOut))
					  .end()
					  .setCallback(new ButtonDrawCallback(this))
					  .start(scene.world);
			return;
		}

		if (scene.buttonReady) {
			// Touch is disabled first so repeat clicks cannot restart the door tween or make
			// showArrow add more arrow listeners.
			scene.buttonImage.setTouchable(Touchable.disabled);
			SoundManager.getInstance().playDoorOpen();

		// Both doors tween together toward (0, 1); the callback fires once the parallel group
		// finishes.
		ActionSequence.create()
					  .beginParallel()
					  	.push(TweenFactory.to(scene.doors[0],
					  								3, 1.2f)
					  								.target(0, 1)
					  								.ease(Linear.inOut))
					  	.push(TweenFactory.to(scene.doors[1],
					  								3, 1.2f)
					  								.target(0, 1)
					  								.ease(Linear.inOut))
					  .end()
					  .setCallback(new DoorShowArrowCallback(this))
					  .start(scene.world);
		}
	}
}
