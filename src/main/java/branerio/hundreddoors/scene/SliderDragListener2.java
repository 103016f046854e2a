/*
 * Drag handler for DraggableImage2: it accepts only pointer 0 while locked is false and keeps the
 * image centred horizontally under the touch at a fixed y.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class SliderDragListener2 extends InputListener {
	final DraggableImage2 image;

	SliderDragListener2(DraggableImage2 image) {
		this.image = image;
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {

		// Returning true makes scene2d send the following touchDragged and touchUp calls to this
		// listener.
		return (pointer == 0) && (!this.image.locked);
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if ((pointer == 0) && (!this.image.locked)) {

			float minX = event.getStageX() - this.image.getWidth() / 2.0F;

			// Moves only while the new left edge is strictly between 0 and 242. Example with width
			// 100: stage x 120 gives 70 and moves the image; stage x 40 gives -10 and the image
			// stays put.
			if ((minX > 0.0F) && (minX < 242.0F)) {
				this.image.setPosition(event.getStageX() - this.image.getWidth() / 2.0F,
						this.image.getY());
			}
		}
	}
	
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
	}
}
