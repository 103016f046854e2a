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

		scene.handImage.setScale(1.05f);
		// Marks when the press began; touchUp resets it to 0, so 0 means no press in progress.
		scene.startNanos = TimeUtils.nanoTime();
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) { }

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// Support only main pointer.
		if (pointer != 0) return;

		scene.handImage.setScale(1.0f);
		scene.startNanos = 0L;
		
		if (!scene.finished) {
			// An early release puts the light back to 0.2 alpha and keeps its color.
			scene.lightImage.setColor(scene.lightImage.getColor().r, scene.lightImage.getColor().g, scene.lightImage.getColor().b, 0.2f);
		}
	}
}
