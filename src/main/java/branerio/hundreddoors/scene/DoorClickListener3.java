/*
 * Handles a click on one of the eight heart or hat pieces. The pieces must be set in index order,
 * each until its click count modulo 4 equals its solution entry. A click on a piece that is out of
 * turn resets the whole puzzle through resetDoors. An accepted click turns the piece a quarter
 * turn and moves currentDoor forward or holds it. When currentDoor reaches the solution length,
 * the pieces are hidden and disabled and the door halves shrink; RevealArrowCallback then shows
 * the arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class DoorClickListener3 extends ClickListener {
	private final int doorIndex;

	final HeartHatScene scene;

	DoorClickListener3(HeartHatScene scene, int i) {
		this.scene = scene;
		this.doorIndex = i;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Controlla se ha cliccato sulla porta giusta
		if(scene.currentDoor != this.doorIndex && !(scene.currentDoor - 1 == this.doorIndex && scene.lastClicked == this.doorIndex)) {
			scene.resetDoors();
			return;
		}
		
		// Ruota
		scene.lastClicked = this.doorIndex;
		SoundManager.getInstance().playWheel2();
		scene.clicks[this.doorIndex]++;
		// The target is cumulative at 90 per click, so the piece keeps turning the same way
		// instead of snapping back. For example, 3 clicks target 270 and 5 clicks target 450.
		TweenFactory.tween(scene.choiceImages[this.doorIndex], 4, 0.5f)
			.target(scene.clicks[this.doorIndex] * 360 / 4)
			.setEase(Linear.inOut)
			.start(scene.world);
		
		// Controlla se ha cliccato nella posizione giusta
		if(scene.clicks[this.doorIndex] % 4 == scene.solution[this.doorIndex]) {
			scene.currentDoor = this.doorIndex + 1;
		}
		else {
			scene.currentDoor = this.doorIndex;
		}
		
		// Controlla se ha concluso l'enigma
		if(scene.currentDoor == scene.solution.length) {
			// Disabilita tutti i pulsanti
			for(int i=0; i<scene.choiceImages.length; i++) {
				scene.choiceImages[i].setVisible(false);
				scene.choiceImages[i].setTouchable(Touchable.disabled);
			}
			
			// Apri la porta
			SoundManager.getInstance().playDoorOpen();
			ActionSequence
			.create()
			.parallel()
				.add(
						TweenFactory.tween(scene.doorHalves[0], 3, 1.2f)
						.scale(0, 1)
						.setEase(Linear.inOut)
				)
				.add(
						TweenFactory.tween(scene.doorHalves[1], 3, 1.2f)
						.scale(0, 1)
						.setEase(Linear.inOut)
				)
			.end()
			.setCallback(new RevealArrowCallback(this))
			.start(scene.world);
		}
	}
}
