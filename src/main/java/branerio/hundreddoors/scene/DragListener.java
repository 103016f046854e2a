/*
 * Lets only the first pointer drag an unlocked DraggablePlant sideways. touchDown must return true
 * to claim the touch, or scene2d never sends the later drag events here.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class DragListener extends InputListener {

	final DraggablePlant plant;
	
	DragListener(DraggablePlant plant) {
		this.plant = plant;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != 0) return false;
		if (plant.locked) return false;
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}
	
	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		if (pointer != 0) return;
		if (plant.locked) return;
				
		// horizontal drag only, kept within the allowed range
		float tx = event.getStageX() - plant.getWidth() / 2;
		// Out-of-range moves are dropped, not clamped, so the plant stays at its last accepted
		// spot. For example, stage X 600 on a 100-wide plant gives tx 550, and the plant does not
		// move.
		if (tx <= -100) return;
		if (tx >= 430) return;
		
		plant.setPosition(event.getStageX() - plant.getWidth() / 2, plant.getY());
	}

}
