package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import branerio.hundreddoors.core.SoundManager;

/**
 * Manages the mirror positioning handling drag interactions from the user
 */

class MirrorDragListener extends InputListener {

	final MirrorImage mirror;

	/**
	 * Creates new MirrorDragListener
	 * 
	 * @param aMirror
	 */
	MirrorDragListener(MirrorImage aMirror) {
		super();
		mirror = aMirror;

	}

	/**
	 * Accepts only the first finger to move the mirror and only if it is
	 * allowed
	 */
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {

		// Returning true is what makes scene2d deliver the later drag events to this listener.
		// Only the first pointer can move the mirror.
		return (pointer == 0 && !mirror.locked);
	}

	/**
	 * Moves the mirror scrolling horizontally and detecting if the right
	 * position has been reached to trigger the mirror light effects. Prevents
	 * the mirror to be moved again once it has been properly positioned
	 */
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer == 0 && !mirror.locked) {
			// Left edge that would centre the mirror under the finger.
			float newX = event.getStageX() - mirror.getWidth() / 2;
			// Movement is limited to left edges strictly between -100 and 430, and it stops once
			// aligned.
			if (newX > -100 && newX < 430 && !mirror.owner.mirrorAligned) {
				mirror.setPosition(event.getStageX()
						- mirror.getWidth() / 2, mirror.getY());
			}
			// Aligned when the left edge is within 20 of 30, that is between 10 and 50, and only
			// once the window is lit. Passing the spot before that needs another drag.
			if (Math.abs(newX - 30) < 20 && mirror.owner.windowLit &&
					!mirror.owner.mirrorAligned) {
				SoundManager.getInstance().playSynth();
				mirror.owner.mirrorAligned = true;
				mirror.owner.mirrorLightImage.setVisible(true);
				mirror.owner.doneImage.setVisible(true);
			}
		}

	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
	}

}
