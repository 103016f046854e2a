/*
 * Advances one of three code counters when a pyramid digit label is clicked, updates every label
 * that shares that counter, then has the screen test the code.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class PyramidDigitClickListener extends ClickListener {
	final PyramidLockScreen screen;
	private final int digitIndex;
	
	PyramidDigitClickListener(PyramidLockScreen at, int digitIndex) {
		this.screen = at;
		this.digitIndex = digitIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		// advance the digit and update every label showing it
		screen.counters[screen.labelSlot[digitIndex]] = (screen.counters[screen.labelSlot[digitIndex]] + 1) % 10;
		for (int i=0; i<screen.labelSlot.length; ++i) 
			if (screen.labelSlot[i]==screen.labelSlot[digitIndex])
				screen.digitLabels[i].setText(""+(screen.counters[screen.labelSlot[digitIndex]]));
		// check solution
		screen.checkPyramidSolution();
	}
}
