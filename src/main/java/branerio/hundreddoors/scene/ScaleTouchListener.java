/*
 * Press-and-hold feedback for LightSwitchScene, on the first pointer only. touchDown scales
 * imgMano to 1.05, stores the press time in startTime and returns true, so this listener also
 * receives touchUp. touchUp restores scale 1.0 and resets startTime to 0. Unless nextLevel is set,
 * it also sets imgLight's alpha to 0.2, keeping its RGB.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.TimeUtils;

class ScaleTouchListener extends InputListener {
	final LightSwitchScene scene;

	ScaleTouchListener(LightSwitchScene scene) {
		this.scene = scene;
	}

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// Support only main pointer.
		if (pointer != 0) return false;

		scene.imgMano.setScale(1.05f);
		scene.startTime = TimeUtils.nanoTime();
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) { }

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// Support only main pointer.
		if (pointer != 0) return;

		scene.imgMano.setScale(1.0f);
		scene.startTime = 0L;
		
		if (!scene.nextLevel) {
			scene.imgLight.setColor(scene.imgLight.getColor().r, scene.imgLight.getColor().g, scene.imgLight.getColor().b, 0.2f);
		}
	}
}
