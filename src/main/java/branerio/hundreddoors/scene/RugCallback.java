/*
 * Tween callback run when the rug's lift-and-drop sequence ends; it sets rugReady back to true so
 * the rug accepts clicks again.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class RugCallback implements TweenCallback
{
	final RugClickListener rugListener;

	RugCallback (RugClickListener rugListener)
	{
		this.rugListener = rugListener;
	}

	@Override
	public void onEvent (int type, ActionResult source)
	{
		rugListener.screen.rugReady = true;
	}
}
