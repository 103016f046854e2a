/*
 * Click handler for IntroScene's pulse button: it plays a click and, by the state of NumberPanel
 * door 0, calls openDoor for 0, selectDoor for 1 and closeDoor for 2; any other state does
 * nothing.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class PulseButtonClickListener extends ClickListener {
	final IntroScene scene;

	PulseButtonClickListener(IntroScene scene) {
		super();
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playMetalClick();
		if (NumberPanel.getInstance().getState(0) == 0) {
			// Killing both loops and resetting rotation and scale first means the button passed to
			// openDoor is at rest, at its normal size and centred on its origin.
			scene.pulseTween.kill();
			scene.arrowTween.kill();
			scene.pulseButton.setRotation(0);
			scene.pulseButton.setScale(1);
			SceneUtils.setCenterOrigin(scene.pulseButton);
			NumberPanel.getInstance().openDoor(0, scene.pulseButton);
		} else if (NumberPanel.getInstance().getState(0) == 1) {
			NumberPanel.getInstance().selectDoor(0);
		} else if (NumberPanel.getInstance().getState(0) == 2) {
			NumberPanel.getInstance().closeDoor(0);
		}
	}
}
