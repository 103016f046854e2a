/*
 * On each click, plays a metal click and moves door 0 of the shared NumberPanel on by reading
 * getState(0). State 0 calls openDoor with the scene's imgTappeto, 1 calls selectDoor and 2 calls
 * closeDoor. Only one branch runs per click, and any other state just plays the sound.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

/**
 * Click listener that switches the number panel between its states.
 */
class ProgressToggleListener extends ClickListener {
	final LightSwitchScene scene;

	ProgressToggleListener(LightSwitchScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playMetalClick();
		if (NumberPanel.getInstance().getState(0) == 0) {
			NumberPanel.getInstance().openDoor(0, scene.imgTappeto);
		} else if (NumberPanel.getInstance().getState(0) == 1) {
			NumberPanel.getInstance().selectDoor(0);
		} else if (NumberPanel.getInstance().getState(0) == 2) {
			NumberPanel.getInstance().closeDoor(0);
		}
	}
}
