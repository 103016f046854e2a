/*
 * A tween callback whose onEvent does nothing; showArrow passes it to the arrow fade-in.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class SymbolNoopCallback implements TweenCallback {
	final SymbolDoorScene scene;

	SymbolNoopCallback(SymbolDoorScene symbolDoorScene) {
		scene = symbolDoorScene;
	}

	@Override
	public void onEvent(int type, ActionResult result) { }
}
