/*
 * Handles a press on pulsanteImage: hides xrayImage, plays a click, tweens the button's type-3
 * values to 0.8 and back to 1 (0.2 each), then XrayShowCallback shows xrayImage again.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class ButtonClickListener6 extends ClickListener {
	final DoorLevelScreen2 screen;

	ButtonClickListener6(DoorLevelScreen2 screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		this.screen.xrayImage.setVisible(false);
		
		SoundManager.getInstance().playClick1();
		ActionSequence sequence = ActionSequence.create().beginSequence();

		sequence.add(TweenFactory.to(this.screen.pulsanteImage, 3, 0.2F).target(0.8F, 0.8F).ease(Linear.inOut));
		sequence.add(TweenFactory.to(this.screen.pulsanteImage, 3, 0.2F).target(1, 1).ease(Linear.inOut));

		// The 0.5 delay is set on the whole sequence, and it runs on the screen's world, so it
		// advances only while render calls world.update.
		sequence.end().delay(0.5F).onComplete(new XrayShowCallback(this)).start(this.screen.world);
	}
}
