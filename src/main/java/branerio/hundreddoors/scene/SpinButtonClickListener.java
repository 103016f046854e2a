/*
 * Click handler for IntroScene's spin button; it acts only while NumberPanel door 0 is in state 2.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SpinButtonClickListener extends ClickListener {
	final IntroScene scene;

	SpinButtonClickListener(IntroScene scene) {
		super();
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (NumberPanel.getInstance().getState(0) == 2) {
			// Touch is disabled first so further taps cannot start a second spin; after the
			// 1.5-second type-4 tween to 360 and the 0.5-second type-5 tween to 0,
			// SpinDoneCallback opens the doors.
			scene.spinButton.setTouchable(Touchable.disabled);
			SoundManager.getInstance().playWheel();
			ActionSequence.create().beginSequence()
					.add(TweenFactory.tween(scene.spinButton, 4, 1.5f).target(360f).ease(Linear.inOut))
					.add(TweenFactory.tween(scene.spinButton, 5, 0.5f).target(0f).ease(Linear.inOut)).end()
					.setCallback(new SpinDoneCallback(this)).start(scene.world);
		}
	}
}
