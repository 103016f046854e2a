/*
 * Cycles one operator label to the next symbol on each click, then checks all four labels against
 * the solution. On a match it plays a bell, grows and animates every label, disables their touch,
 * and hands off to SymbolDoorsOpenCallback.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Passa al prossimo simbolo/operatore
 */
class OperatorClickListener extends ClickListener {
	
		final SymbolPuzzleScene scene;
		/** Qual'è questa etichetta? */
		private final int index;

		OperatorClickListener(SymbolPuzzleScene s, int i) {
			scene = s;
			index = i;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			SoundManager.getInstance().playClick2();
			// Wraps around the operator list: with four operators, index 3 becomes (3 + 1) % 4 =
			// 0.
			scene.symbolIndex[index] = (scene.symbolIndex[index] + 1)
					% scene.operators.length;
			scene.labels[index]
					.setText(scene.operators[scene.symbolIndex[index]]);

			// Verifichiamo che la combinazione sia corretta
			boolean valid = true;
			// Every label must match its solution entry; a single mismatch keeps the doors closed.
			for (int i = 0; i < scene.symbolIndex.length; i++) {
				if (scene.symbolIndex[i] != scene.solution[i]) {
					valid = false;
				}
			}

			if (valid) {
				SoundManager.getInstance().playBell();

				// Le etichette si ingrandiscono e svaniscono

				ActionSequence openAnimation = ActionSequence
						.obtain().sequence();

				// Two 2 s tweens per label, all in one sequence, give 16 s of animation for four
				// labels.
				for (int i = 0; i < scene.labels.length; i++) {
					openAnimation
							.add(TweenFactory
									.create(scene.labels[i],
											3, 2f)
									.scale(15, 15).ease(Linear.inOut));
					openAnimation
							.add(TweenFactory
									.create(scene.labels[i],
											5, 2f).target(0)
									.ease(Linear.inOut));
					// Disabling touch stops further clicks from changing the indices after the
					// match.
					scene.labels[i].setTouchable(Touchable.disabled);
				}

				// The callback reads the scene through this listener's scene field.
				openAnimation.end().onComplete(
						new SymbolDoorsOpenCallback(this)).start(scene.world);
			}

		}
}
