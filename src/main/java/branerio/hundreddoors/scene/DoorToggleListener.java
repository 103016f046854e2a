/*
 * Flips switch i of a SwitchPuzzleScreen on each click. The on state shows switchRegions[1] and
 * the off state switchRegions[0]. checkSolution then runs after every change, so the screen tests
 * the whole switch set each time.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class DoorToggleListener extends ClickListener {

	final SwitchPuzzleScreen scene;
	private final int i;

	DoorToggleListener(SwitchPuzzleScreen gallery, int i) {
		this.scene = gallery;
		this.i = i;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		SoundManager.getInstance().playSwitch();
		if (scene.states[i]) {
			scene.states[i] = false;
			scene.switches[i].setDrawable(
					new TextureRegionDrawable(scene.switchRegions[0]));
		} else {
			scene.states[i] = true;
			scene.switches[i].setDrawable(
					new TextureRegionDrawable(scene.switchRegions[1]));
		}

		scene.checkSolution();
	}
}
