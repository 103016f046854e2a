/*
 * Moves one symbol slot to the next of the twelve frames on each click, swaps its image to that
 * frame, and asks the scene whether every slot now matches.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class SymbolClickListener extends ClickListener {
	private final int index;
	final SymbolDoorScene scene;

	SymbolClickListener(SymbolDoorScene symbolDoorScene, int i) {
		this.scene = symbolDoorScene;
		index = i;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		// The state wraps from 11 back to 0, since (11 + 1) % 12 = 0, so it always stays a valid
		// index into symbolFrames.
		scene.symbolStates[index] = (scene.symbolStates[index] + 1) % 12;
		scene.symbols[index].setDrawable(new TextureRegionDrawable(
				scene.symbolFrames[scene.symbolStates[index]]));
		scene.checkSolved();
	}
}
