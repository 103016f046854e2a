/*
 * Advances one digit label of the number puzzle on each click, then asks the scene to compare all
 * digits with the target.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class NumberClickListener extends ClickListener {
	private final int index;
	final NumberDoorScene scene;

	NumberClickListener(NumberDoorScene numberDoorScene, int i) {
		this.scene = numberDoorScene;
		index = i;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		// The digit wraps from 9 back to 0, since (9 + 1) % 10 = 0, so it always stays in 0..9.
		scene.digits[index] = (scene.digits[index] + 1) % 10;
		scene.labels[index].setText("" + scene.digits[index]);
		scene.checkSolved();
	}
}
