/*
 * Advances one dial by an hour per click while the scene is not finished. The click plays a quick
 * scale pulse and a sound, then rotates the matching hand.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Listener del dial per aumentare di 1 h
 */
class DialButtonListener extends ClickListener {
	
		final ClockPuzzleScene scene;
	
		private final int index;
		
		DialButtonListener(ClockPuzzleScene s, int i){
			scene = s;
			index = i;
		}
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (!scene.finished) {
				// Both 0.2 s scale tweens go into a parallel group on the same button.
				ActionSequence clickSeq = ActionSequence.obtain().parallel();

				clickSeq.add(TweenFactory
						.create(scene.dialButtons[index], 3,
								0.2f).scale(0.9f, 0.9f).ease(Linear.inOut));
				clickSeq.add(TweenFactory
						.create(scene.dialButtons[index], 3,
								0.2f).scale(1f, 1f).ease(Linear.inOut));
				clickSeq.end().start(scene.world);
				SoundManager.getInstance().playWheel2();
				// The value is incremented before the target angle is computed. From 2 it becomes
				// 3, so the hand tweens to -3*360/12 = -90 degrees over 0.5 s.
				scene.dialValues[index]++;
				TweenFactory
						.create(scene.hands[index], 4,
								0.5f)
						.target(-scene.dialValues[index] * 360 / 12)
						
						.ease(Linear.inOut).start(scene.world);

			}
		}

}
