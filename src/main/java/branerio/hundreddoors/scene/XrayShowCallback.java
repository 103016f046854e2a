/*
 * Runs when the pulsanteImage press sequence completes and makes xrayImage visible again.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class XrayShowCallback implements TweenCallback {
	final ButtonClickListener6 owner;

	XrayShowCallback(ButtonClickListener6 owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionResult source) {
		
		this.owner.screen.xrayImage.setVisible(true);
	}
}
