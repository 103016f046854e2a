package branerio.hundreddoors.scene;

import branerio.hundreddoors.core.SwipeListener;

/**
 * Every swipe direction is treated alike: each one is a blow (soffia).
 */
class SceneReloadCallback implements SwipeListener {
	final LightSwitchScene scene;

	SceneReloadCallback(LightSwitchScene scene) {
		this.scene = scene;
	}

	@Override
	public void onSwipeDown()  { scene.soffia(); }
	@Override
	public void onSwipeLeft()  { scene.soffia(); }
	@Override
	public void onSwipeRight() { scene.soffia(); }
	@Override
	public void onSwipeUp()    { scene.soffia(); }
}
