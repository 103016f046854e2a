/*
 * Removes the wheel-lock padlock when clicked, but only while NumberPanel returns 2 for slot 0. It
 * plays the explosion sound, hides the padlock and disables its touch. It also sets unlocked,
 * which lets render spin the wheels and lets the button work.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class PadlockClickListener extends ClickListener {
	final WheelLockScene scene;

	PadlockClickListener(WheelLockScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(NumberPanel.getInstance().getState(0) == 2) {
			SoundManager.getInstance().playExplosion();
			this.scene.padlockImage.setTouchable(Touchable.disabled);
			this.scene.padlockImage.setVisible(false);
			this.scene.unlocked = true;
		}
	}
}
