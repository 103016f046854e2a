/*
 * Cycles NumberPanel door 0 on each click of the life image: state 0 opens it with this image, 1
 * selects it and 2 closes it. Any other state only plays the click sound. ButtonClickListener
 * reveals the final life image once this door is at state 2.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class LifeClickListener extends ClickListener {

	final DoorScene scene;

	LifeClickListener(DoorScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		SoundManager.getInstance().playMetalClick();
		if (NumberPanel.getInstance().getState(0) == 0) {
			NumberPanel.getInstance().openDoor(0, scene.lifeImage);
		} 
		else if (NumberPanel.getInstance().getState(0) == 1) {
			NumberPanel.getInstance().selectDoor(0);
		} 
		else if(NumberPanel.getInstance().getState(0) == 2) {
			NumberPanel.getInstance().closeDoor(0);
		}
	}
}
