/*
 * Responds to a click by playing a click sound and tweening the screen's buttonImage toward (0.95,
 * 0.95) and back to (1, 1), 0.2 s each in sequence. Only after both finish, 0.4 s later, does
 * DoorFadeInCallback run to animate numbersImage.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorClickListener9 extends ClickListener {
	final Level97Screen screen;

	DoorClickListener9(Level97Screen level97Screen) {
		this.screen = level97Screen;
	}

	@Override
	public void clicked(InputEvent inputEvent, float f, float f2) {
		SoundManager.getInstance().playClick1();
		ActionSequence.obtain().sequence().push(TweenFactory.create(this.screen.buttonImage, 3, 0.2f).to(0.95f, 0.95f).ease(Linear.inOut)).push(
			TweenFactory.create(this.screen.buttonImage, 3, 0.2f).to(1.0f, 1.0f).ease(Linear.inOut)).end().onComplete(new DoorFadeInCallback(this)).start(
			this.screen.world);
	}
}
