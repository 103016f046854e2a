/*
 * Ends the door sequence started by ButtonListener: whatever the event type or result, it asks the
 * screen to show its arrow.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class CheckCallback implements TweenCallback {
	
	final ButtonListener button;
	
	CheckCallback(ButtonListener button) {
		this.button = button;
	}
	
	@Override
	public void onEvent(int type, ActionResult result) {
		button.screen.showArrow();
	}

}
