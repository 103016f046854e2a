/*
 * Handles the entrance button tap. It disables the button, plays the door sound, and starts two
 * sequences at once in the screen's tween world: a 0.5-second type-5 tween on the button toward 0,
 * and a parallel x-scale of both leaves to 0. When the door sequence ends, DoorsOpenedCallback
 * shows the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class OpenDoorsClickListener extends ClickListener {
	final EntranceScreen screen;

	OpenDoorsClickListener(EntranceScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent e, float x, float y) {
		// Touch is disabled first, so a second tap cannot start the sequences again.
		screen.buttonImage.setTouchable(Touchable.disabled);
		SoundManager.getInstance().playDoorOpen();
		ActionSequence.create()
				.sequence()
				.add(TweenFactory.tween(screen.buttonImage, 5, 0.5f)
						.target(0.0f).ease(Linear.inOut)).end()
				.start(screen.world);

		ActionSequence
				.create()
				.parallel()
				.add(TweenFactory.tween(screen.doorImages[0], 3, 1.2f)
						.scale(0, 1).ease(Linear.inOut))
				.add(TweenFactory.tween(screen.doorImages[1], 3, 1.2f)
						.scale(0, 1).ease(Linear.inOut)).end()
				.setCallback(new DoorsOpenedCallback(this)).start(screen.world);
	}
}
