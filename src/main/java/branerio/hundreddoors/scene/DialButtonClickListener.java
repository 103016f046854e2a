/*
 * Handles a tap on one of the roulette screen's four buttons. It plays a short scale pulse on that
 * button and a wheel sound, then passes its slot index to rotateDial. rotateDial maps the slot
 * through buttonOrder to the dial that actually turns.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DialButtonClickListener extends ClickListener {
	final RouletteScreen screen;

	DialButtonClickListener(RouletteScreen screen, int index) {
		this.screen = screen;
		this.index = index;
		
	}
	
	
	/**
	 * Screen slot of the button (0 to 3), not a dial number; rotateDial looks up the dial from it.
	 */
	private final int index;
	
	@Override
	public void clicked(InputEvent event, float arg1, float arg2) {
		ActionSequence seq = ActionSequence.create().parallel();
		seq.add(TweenFactory.to(screen.buttons[index], 3, 0.2f).scale(0.9f, 0.9f).ease(Linear.inOut));
		seq.add(TweenFactory.to(screen.buttons[index], 3, 0.2f).scale(1,1).ease(Linear.inOut));
		seq.end().start(screen.world);
		SoundManager.getInstance().playWheel2();
		screen.rotateDial(index);
		
	}

}
