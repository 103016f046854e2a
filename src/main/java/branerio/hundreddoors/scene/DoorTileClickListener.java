/*
 * Handles a tap on one puzzle tile: plays a click, squeezes the tile to 0.9 and back, and updates
 * the scene's step counter, which tracks how much of solution has been entered in order. On the
 * tap that completes the sequence it removes the blinking image, stops its timer and folds the
 * doors open, and the tween's callback then brings in the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorTileClickListener extends ClickListener {

	final DoorPuzzleScene2 scene;
	private final int tileIndex;

	DoorTileClickListener(DoorPuzzleScene2 scene, int tileIndex) {
		super();
		this.scene = scene;
		this.tileIndex = tileIndex;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		ActionSequence.create().beginSequence()
				.add(TweenFactory.tween(scene.tiles[tileIndex], 3, 0.2f).scale(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory.tween(scene.tiles[tileIndex], 3, 0.2f).scale(1, 1).ease(Linear.inOut)).end()
				.start(scene.world);
		// Once the sequence is complete step stays at the length, so later taps only play the
		// click and squeeze.
		if (scene.step < scene.solution.length) {
			if (scene.solution[scene.step] == tileIndex) {
				scene.step++;
			} else if (scene.solution[0] == tileIndex) {
				scene.step = 1;
			} else {
				scene.step = 0;
			}
			if (scene.step == scene.solution.length) {
				scene.semiImage.remove();
				if (scene.timer != null) {
					scene.timer.stop();
					scene.timer.clear();
				}
				SoundManager.getInstance().playDoorOpen();
				ActionSequence.create().beginParallel()
						.add(TweenFactory.tween(scene.doors[0], 3, 1.2f).scale(0, 1).ease(Linear.inOut))
						.add(TweenFactory.tween(scene.doors[1], 3, 1.2f).scale(0, 1).ease(Linear.inOut)).end()
						.setCallback(new DoorSequenceCallback2(this)).start(scene.world);
			}
		}
	}
}
