/*
 * Click handler for one switch: each click plays the switch sound, flips doorStates at doorIndex
 * and shows region 1 when on, region 0 when off.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class DoorToggleListener2 extends ClickListener {
	final DoorLevelScreen2 screen;
	private final int doorIndex;

	DoorToggleListener2(DoorLevelScreen2 screen, int doorIndex) {
		this.screen = screen;
		this.doorIndex = doorIndex;
	}

	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playSwitch();
		if (this.screen.doorStates[this.doorIndex]) {
			this.screen.doorStates[this.doorIndex] = false;
			this.screen.doorImages[this.doorIndex].setDrawable(new TextureRegionDrawable(this.screen.offOnRegions[0]));
		} else {
			this.screen.doorStates[this.doorIndex] = true;
			this.screen.doorImages[this.doorIndex].setDrawable(new TextureRegionDrawable(this.screen.offOnRegions[1]));
		}

		
		// Checking after every flip means the click that completes the pattern, e.g. the third of
		// switches 1, 4 and 5 from all off, starts the opening.
		this.screen.checkSolution();
	}
}
