package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Advances the clock hand when the button is tapped
 */
class ClockHandClickListener extends ClickListener {
	final DoorScreen owner;

	/**
	 * Creates new ClockHandClickListener
	 * 
	 * @param aOwner
	 */
	ClockHandClickListener(DoorScreen aOwner) {
		super();
		owner = aOwner;
	}

	/**
	 * Detects the button click and causes the hand to rotate 15 steps
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Each tap adds 15 degrees of winding. Taps are ignored once the doors have opened, so the
		// angle stops changing.
		if (!owner.doorsOpened)
			owner.clockAngle += 15;

	}

}
