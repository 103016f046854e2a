/*
 * Lets the first touch pointer drag an arrow sideways within its column's bounds, held on the
 * owning screen, without changing its height, and asks the screen to check the arrows when that
 * touch lifts.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ArrowDragListener extends InputListener {
	final ArrowImage2 arrow;
	private final int arrowIndex;

	ArrowDragListener(ArrowImage2 arrow, int index) {
		this.arrow = arrow;
		this.arrowIndex = index;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true for pointer 0 is what makes scene2d send this listener the later drag and
		// touch-up events.
		return pointer == 0;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer == 0) {
			// Subtracting half the width keeps the arrow centred under the finger; positions
			// outside the open interval are ignored, not clamped.
			float px = event.getStageX() - arrow.getWidth() / 2;
			if (arrowIndex < 5) {
				if (px > arrow.screen.leftMinX
						&& px < arrow.screen.leftMaxX) {
					arrow.setPosition(px, arrow.getY());
				}
			}
			else {
				if (px > arrow.screen.rightMinX
						&& px < arrow.screen.rightMaxX) {
					arrow.setPosition(px, arrow.getY());
				}
			}
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer == 0) {
			arrow.screen.checkArrowsSolved();
		}
	}
}
