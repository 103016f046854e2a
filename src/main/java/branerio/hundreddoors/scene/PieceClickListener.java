/*
 * Click handler for one puzzle slot. It plays a click, advances that slot's frame by one modulo 9
 * so 8 wraps to 0, swaps the slot's image to the new frame, and asks the scene to test for a
 * solution.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class PieceClickListener extends ClickListener {
	final PuzzleScene owner;
	private final int index;

	PieceClickListener(PuzzleScene puzzleScene, int i) {
		this.owner = puzzleScene;
		this.index = i;
	}

	@Override
	public void clicked(InputEvent inputEvent, float f, float f2) {
		SoundManager.getInstance().playClick2();
		this.owner.pieceOrder[this.index] = (this.owner.pieceOrder[this.index] + 1) % 9;
		this.owner.pieces[this.index].setDrawable(new TextureRegionDrawable(this.owner.pieceFrames[this.owner.pieceOrder[this.index]]));
		this.owner.checkSolved();
	}
}
