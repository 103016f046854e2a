/*
 * Tap handler for one switch. It plays the switch sound, flips switchOn at its index and swaps in
 * the matching frame (0 for off, 1 for on), then asks the scene to check the solution.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class SwitchClickListener extends ClickListener {
	final SwitchScene state;
	private final int index;

	SwitchClickListener(final SwitchScene parent, final int i) {
		state = parent;
		index = i;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playSwitch();
		
		if (state.switchOn[index]) {
			state.switchOn[index] = false;
			state.switches[index].setDrawable(new TextureRegionDrawable(state.offOnFrames[0]));
		} else {
			state.switchOn[index] = true;
			state.switches[index].setDrawable(new TextureRegionDrawable(state.offOnFrames[1]));
		}

		// The check runs after every toggle, so switching one off can also complete the puzzle.
		state.checkSolution();
	}
}
