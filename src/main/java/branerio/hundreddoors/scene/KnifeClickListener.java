/*
 * Plays a metal click on every knife click and then acts on NumberPanel slot 0's state: openDoor
 * with the knife image for 0, selectDoor for 1, closeDoor for 2, and nothing otherwise. State 2 is
 * the one in which IvyKnifeScene.fadeIvy accepts swipes.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class KnifeClickListener extends ClickListener {
	final IvyKnifeScene screen;

	KnifeClickListener(IvyKnifeScene screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playMetalClick();
		if (NumberPanel.getInstance().getState(0) == 0) {
			NumberPanel.getInstance().openDoor(0, screen.knifeImage);
		} else if (NumberPanel.getInstance().getState(0) == 1) {
			NumberPanel.getInstance().selectDoor(0);
		} else if (NumberPanel.getInstance().getState(0) == 2) {
			NumberPanel.getInstance().closeDoor(0);
		}
	}
}
