/*
 * Handles taps on one of the four rotated figures. Each tap pulses the figure, then advances,
 * restarts or resets the screen's shared step counter against the required order. Completing the
 * order plays a bell, tweens every figure, disables them all and hands off to
 * FigureSolvedCallback, which opens the doors.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class FigureClickListener2 extends ClickListener {
	
	final ShakeDoorScreen screen;

	private final int index;

	FigureClickListener2(ShakeDoorScreen shakedoorscreen, int index) {
		screen = shakedoorscreen;this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();
		ActionSequence.create().beginSequence()
				.push(TweenFactory.create(screen.figures[index], 3, 0.2f)
						.targetValues(0.9f, 0.9f).ease(Linear.inOut))
				.push(TweenFactory.create(screen.figures[index], 3, 0.2f)
						.targetValues(1, 1).ease(Linear.inOut)).end().start(screen.world);

		// Once step equals the sequence length, the puzzle is solved and further taps only pulse
		// the figure.
		if (screen.step < screen.sequence.length) {			
			
			// Worked case with order {0, 3, 2, 1}: taps 0, 3, 0 give steps 1, 2 and then 1,
			// because the wrong tap 0 is itself a valid first move. Taps 3, 2, 1 then reach step 4
			// and solve the puzzle.
			if (screen.sequence[screen.step] == index) {			
				screen.step++;
			} else if (screen.sequence[0] == index) {
				screen.step = 1;
			} else
				screen.step = 0;

			if (screen.step == screen.sequence.length) {
				SoundManager.getInstance().playBell();
				// All figure tweens run together in a single parallel group.
				ActionSequence sequence = ActionSequence.create().beginParallel();
				for (int i = 0; i < screen.figures.length; i++) {
					sequence.push(TweenFactory.create(screen.figures[i], 3, 2).targetValues(15, 15)
							.ease(Linear.inOut));
						
					sequence.push(TweenFactory.create(screen.figures[i], 5, 2).targetValue(0)
							.ease(Linear.inOut));
					
					// Turning off touch stops further taps from changing step during the exit
					// animation.
					screen.figures[i].setTouchable(Touchable.disabled);
				}

				sequence.end().setCallback(new FigureSolvedCallback(this)).start(screen.world);
			}

		}
	}
}
