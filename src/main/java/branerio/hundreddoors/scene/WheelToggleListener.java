/*
 * Toggles one wheel of the level-48 scene on each tap by flipping its flag in the scene's
 * wheelToggled array. It also tweens that wheel's scale to match and plays a click.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class WheelToggleListener extends ClickListener {
	/** Riferimento alla scena di origine. */
	final WheelPuzzleScene scene;
	/** Indice di ruota. */
	private final int idx;

	/**
	 * Costruttore.
	 * @param scene		Riferimento alla scena di origine.
	 * @param idx		Indice di ruota.
	 */
	WheelToggleListener(WheelPuzzleScene scene, int idx) {
		this.scene = scene;
		this.idx = idx;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();

		// The target is read before the flip: an untoggled wheel shrinks to 0.8, and a toggled one
		// returns to 1.0.
		float scale = (scene.wheelToggled[idx] ? 1.0f : 0.8f);
		scene.wheelToggled[idx] = (!scene.wheelToggled[idx]);

		// The flag has already changed while this 1.2 s tween is still running in the scene's
		// world.
		ActionSequence
				.create()
				.beginParallel()
				.push(TweenFactory
						.tween(scene.wheelImages[idx],
								3, 1.2f).scale(scale, scale)
						.ease(Linear.inOut)).end()
				.setCallback(new WheelToggleEmptyCallback(this))
				.start(scene.world);
	}
}
