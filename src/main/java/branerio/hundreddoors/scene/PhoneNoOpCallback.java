/*
 * Empty completion handler for PhoneShakeScreen's arrow tween; it keeps the scene but does nothing
 * with it.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PhoneNoOpCallback implements TweenCallback {

	final PhoneShakeScreen scene;
	
	PhoneNoOpCallback(PhoneShakeScreen scene) {
		this.scene = scene;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		
	}

}
