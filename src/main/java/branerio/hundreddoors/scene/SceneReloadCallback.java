package branerio.hundreddoors.scene;

import branerio.hundreddoors.core.SwipeListener;

/**
 * Every swipe direction is treated alike: each one calls the scene's countdown tick.
 */
class SceneReloadCallback implements SwipeListener {
	final LightSwitchScene scene;

	SceneReloadCallback(LightSwitchScene scene) {
		this.scene = scene;
	}

	@Override
	public void onSwipeDown()  { scene.tickCountdown(); }
	@Override
	public void onSwipeLeft()  { scene.tickCountdown(); }
	@Override
	public void onSwipeRight() { scene.tickCountdown(); }
	@Override
	public void onSwipeUp()    { scene.tickCountdown(); }
}
