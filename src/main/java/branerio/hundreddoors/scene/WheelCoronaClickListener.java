/*
 * Turns one of the ten lock coronas a step when it is clicked, redraws it with the matching frame,
 * then has the screen test the lock.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class WheelCoronaClickListener extends ClickListener {
	final WheelLockScreen screen;
	private final int coronaIndex;
	
	WheelCoronaClickListener(WheelLockScreen at, int coronaIndex) {
		this.screen = at;
		this.coronaIndex = coronaIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		// update corona image
		screen.coronaStates[coronaIndex] = (screen.coronaStates[coronaIndex] + 1) % 8;
		screen.coronas[coronaIndex].setDrawable(new TextureRegionDrawable(
				screen.coronaFrames[screen.coronaStates[coronaIndex]]));
		// check solution
		screen.checkWheelSolution();
	}
}
