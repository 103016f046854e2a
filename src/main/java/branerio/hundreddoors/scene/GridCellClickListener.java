package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Class defining the pattern for grid buttons; these will roll through the
 * images when clicked.
 */
class GridCellClickListener extends ClickListener {
	final ColorGridScene scene;
	private final int column, state;

	/**
	 * j is the column and k the row of the button. Only the column decides what a click changes.
	 */
	GridCellClickListener(ColorGridScene scene, int j, int k) {
		this.scene = scene;
		column = j;
		state = k;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		scene.onButtonClicked(column, state);
	}
}
