/*
 * Completion target for the frecciaImage fade in ZanzaScreen.animateFreccia; its onEvent does
 * nothing.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ZanzaNoopCallback implements TweenCallback {
	final ZanzaScreen screen;

	ZanzaNoopCallback(ZanzaScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
	}
}
