/*
 * Lets the first pointer drag the sliding door sideways within a fixed band while it is unlocked;
 * the vertical position never changes.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class DragDoorListener extends InputListener {
	final DraggableDoor2 slider;

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {

		// Returning true claims the touch, so scene2d sends the drag events that follow to this
		// listener; other pointers and a locked slider are refused.
		if (pointer == 0 && !slider.locked)
			return true;
		else
			return false;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y,
			int pointer) {

		if (pointer == 0 && !slider.locked) {
			
			// Centres the slider under the finger only when its new left edge lies strictly
			// between 0 and 242. With a 100-wide slider, a touch at stage x 150 gives x 100, and a
			// touch at 40 is ignored.
			if (event.getStageX() - slider.getWidth() / 2 > 0 && event.getStageX() - slider.getWidth() / 2 < 242)
				slider.setPosition(event.getStageX() - slider.getWidth() / 2,
						slider.getY());
		}
	}
	
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		
	}

	DragDoorListener(DraggableDoor2 draggabledoor2) {
		slider = draggabledoor2;
		
	}
}
