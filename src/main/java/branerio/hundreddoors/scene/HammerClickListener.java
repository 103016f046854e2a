/*
 * Hammer click handler for BottleScene: every click plays a metal sound, then calls NumberPanel
 * for slot 0 by its state, with 0 leading to openDoor with the hammer, 1 to selectDoor and 2 to
 * closeDoor; any other state gets only the sound.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class HammerClickListener extends ClickListener {

	final BottleScene owner;

	HammerClickListener(BottleScene owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playMetalClick();
		if (NumberPanel.getInstance().getState(0) == 0) {
			NumberPanel.getInstance().openDoor(0, owner.hammer);
		} else if (NumberPanel.getInstance().getState(0) == 1) {
			NumberPanel.getInstance().selectDoor(0);
		} else if (NumberPanel.getInstance().getState(0) == 2) {
			NumberPanel.getInstance().closeDoor(0);
		}
	}
}
