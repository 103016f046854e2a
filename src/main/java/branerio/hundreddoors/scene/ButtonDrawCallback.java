/*
 * Runs when the life-image spin ends. It swaps the button to its second frame and sets
 * buttonReady, which unlocks the door-opening branch of ButtonClickListener.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;

class ButtonDrawCallback implements TweenCallback{
	final ButtonClickListener listener;
	
	ButtonDrawCallback(ButtonClickListener listener){
		this.listener=listener;
	}
	@Override
	public void onEvent(int resultType, ActionResult result){
		listener.scene.buttonImage
						.setDrawable(new TextureRegionDrawable(listener.scene.buttonFrames[1]));
		listener.scene.buttonReady = true;
	}
}
