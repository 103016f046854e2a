/*
 * Opens the level-47 door when the padlock is tapped, but only while the number panel reports
 * state 2 for entry 0.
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

class LockClickListener extends ClickListener {
	/** Riferimento alla scena di origine. */
	final DoorPuzzleScene3 scene;

	/**
	 * Costruttore.
	 * @param scene	Riferimento alla scena di origine.
	 */
	LockClickListener(DoorPuzzleScene3 scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// controlla lo stato
		if (NumberPanel.getInstance().getState(0) == 2) {
			// apre la porta
			scene.lucchettoImage.setTouchable(Touchable.disabled);
			// Together with the touch disable above, hiding the padlock stops it from receiving
			// further taps, so the door opens only once.
			scene.lucchettoImage.setVisible(false);
			scene.lightImage.setVisible(false);
			SoundManager.getInstance().playDoorOpen();

			// First the left half and then the right half shrinks its x scale to 0 over 1.2 s.
			// Each half folds toward the origin that show() set on its outer edge.
			// LockUnlockCallback then calls animateArrow.
			ActionSequence
					.create()
					.beginSequence()
					.push(TweenFactory.tween(scene.portaImages[0],
							3, 1.2f).scale(0.0f, 1.0f)
							.ease(Linear.inOut))
					.push(TweenFactory.tween(scene.portaImages[1],
							3, 1.2f).scale(0.0f, 1.0f)
							.ease(Linear.inOut))
					.end()
					.setCallback(new LockUnlockCallback(this))
					.start(scene.world);
		}
	}
}
