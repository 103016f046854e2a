/*
 * Runs after the wheel screen's door tween. It reaches the screen through the stored
 * WheelSolvedCallback and calls showExit, whatever event type is passed.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class OpenDoorCallback implements TweenCallback {
	 final WheelSolvedCallback callback;

	 OpenDoorCallback(WheelSolvedCallback callback) {
	   this.callback = callback;
	 }

	 @Override
	  public void onEvent(int type, ActionResult result) {
	   callback.screen.showExit();
	  }
	}
