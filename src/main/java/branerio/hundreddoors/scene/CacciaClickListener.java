/*
 * Cycles NumberPanel door 1 on each click of the caccia image: state 0 opens it with this image, 1
 * selects it and 2 closes it. Any other state only plays the click sound. ButtonClickListener
 * waits for this door to reach state 2 before it allows the spin.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class CacciaClickListener extends ClickListener {

	final DoorScene scene;

	CacciaClickListener(DoorScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		SoundManager.getInstance().playMetalClick();
		
		if (NumberPanel.getInstance().getState(1) == 0) {
			NumberPanel.getInstance().openDoor(1, scene.cacciaImage);
		} 
		else if (NumberPanel.getInstance().getState(1) == 1) {
			NumberPanel.getInstance().selectDoor(1);
		} 
		else if (NumberPanel.getInstance().getState(1) == 2){
			NumberPanel.getInstance().closeDoor(1);
		}
	}
}
