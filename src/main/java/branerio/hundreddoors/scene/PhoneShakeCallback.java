/*
 * Completion handler for PhoneShakeScreen's door tweens; it calls showPhoneIntro() to bring in the
 * arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class PhoneShakeCallback implements TweenCallback {

	final PhoneShakeScreen scene;
	
	PhoneShakeCallback(PhoneShakeScreen scene) {
		this.scene = scene;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		scene.showPhoneIntro();		
	}

}
