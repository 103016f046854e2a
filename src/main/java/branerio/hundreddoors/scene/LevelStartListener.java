/*
 * A tween callback: whatever the event type, it stops the music and asks SceneManager to show the
 * chosen level without the flag set. ContinueMenuScreen uses it when a tile's press animation
 * ends.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.core.SoundManager;

class LevelStartListener implements branerio.hundreddoors.TweenCallback {
	final ContinueMenuScreen owner;
	private final int levelIndex;

	LevelStartListener(
		ContinueMenuScreen owner, int levelIndex) {
		this.owner = owner;
		this.levelIndex = levelIndex;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		SoundManager.getInstance().stopMusic();
		SceneManager.getInstance().showScene(owner, levelIndex, false);	
	}	
}
