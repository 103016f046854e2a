/*
 * Handles a tap on one of the pattern scene's figures. It plays a click, pulses the figure, and
 * advances or resets the scene's shared step counter against the solution. When step reaches the
 * solution length, it removes every figure and opens both doors. The door tween's completion
 * callback then brings in the exit arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class FigureClickListener extends ClickListener {
	final PatternScene scene;
	private final int index;

	FigureClickListener(final PatternScene state, final int index) {
		scene = state;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick2();

		// Tween type 3 goes to 0.9, 0.9 and back to 1, 1, taking 0.2 s each way, as feedback on
		// the tapped figure.
		ActionSequence.create().beginSequence().push(TweenFactory.to(scene.figures[index], 3, .2f).targetValues( 0.9f, 0.9f).ease(Linear.inOut)).push(TweenFactory.to(scene.figures[index], 3, .2f).targetValues( 1f, 1f).ease(Linear.inOut)).end().start(scene.world);

		// Once step equals the solution length, later taps only get the feedback above.
		if (scene.step < scene.solution.length) {
			// A wrong figure restarts the sequence, counting it as the first step if it matches
			if (scene.solution[scene.step] == index) {
				scene.step++;
			} else if (scene.solution[0] == index) {
				scene.step = 1;
			} else {
				scene.step = 0;
			}

			if (scene.step == scene.solution.length) {
				for (Image anImage : scene.figures) {
					anImage.remove();
				}
				SoundManager.getInstance().playDoorOpen();
				// Both door tweens run in parallel for 1.2 s, and PatternSolvedCallback fires
				// after they finish.
				ActionSequence.create()
					.beginParallel().push( TweenFactory.to( scene.doors[0], 3, 1.2f ).targetValues(0, 1).ease(Linear.inOut))
						.push( TweenFactory.to( scene.doors[1], 3, 1.2f ).targetValues(0, 1).ease(Linear.inOut))
						.end().setCallback(new PatternSolvedCallback(this)).start(scene.world);
			}
		}
	}
}
