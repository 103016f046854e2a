/*
 * Calls showArrow on the symbol scene, reached through the doors callback and its listener, once
 * the door animation completes.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;

/**
 * Mostra la freccia!
 */
class SymbolRevealArrowCallback implements TweenCallback {
	
	final SymbolDoorsOpenCallback doorsCallback;
	
	SymbolRevealArrowCallback(SymbolDoorsOpenCallback c){
		doorsCallback = c;
	}

	@Override
	public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
		doorsCallback.tapListener.scene.showArrow();

	}

}
