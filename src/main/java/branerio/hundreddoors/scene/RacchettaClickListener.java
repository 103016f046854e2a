/*
 * Each tap on racchettaImage plays a metal click, then reads NumberPanel state 0: 0 calls
 * openDoor(0, racchettaImage), 1 calls selectDoor(0) and 2 calls closeDoor(0). Any other value
 * gets only the sound.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class RacchettaClickListener extends ClickListener {
	final ZanzaScreen screen;

	RacchettaClickListener(ZanzaScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		
		SoundManager.getInstance().playMetalClick();
		
		if (NumberPanel.getInstance().getState(0) == 0) {
			NumberPanel.getInstance().openDoor(0, this.screen.racchettaImage);
		} else if (NumberPanel.getInstance().getState(0) == 1) {
			NumberPanel.getInstance().selectDoor(0);
		} else if (NumberPanel.getInstance().getState(0) == 2) {
			NumberPanel.getInstance().closeDoor(0);
		}
	}
}
