/*
 * Rotates one tile a quarter turn per click once the stones are cleared, then asks the scene to
 * check the solution; the click sound plays either way.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class TileClickListener2 extends ClickListener {

	final DoorPuzzleScreen2 scene;
	private final int tileIndex;
	
	TileClickListener2(DoorPuzzleScreen2 scene, int tile) {		
		this.scene = scene;
		this.tileIndex = tile;
	}
		
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		if (scene.tapsLeft == 0) {
			// Wraps after four turns: a rotation of 3 becomes 0, drawn at 0 degrees.
			scene.rotations[tileIndex] = (scene.rotations[tileIndex] + 1) % 4;
			scene.tiles[tileIndex].setRotation(scene.rotations[tileIndex] * 90);
			scene.checkSolution();
		}
	}
}
