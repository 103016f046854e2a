package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorDragListener2 extends InputListener {
	/** Riferimento all'immagine di porta di origine. */
	final DoorImage2 door;
	/** Indice di porta. */
	private final int idx;
	
	/**
	 * Costruttore completo.
	 * @param door	Riferimento all'immagine di porta di origine.
	 * @param idx	Indice di porta.
	 */
	DoorDragListener2(DoorImage2 door, int idx) {
		this.door = door;
		this.idx = idx;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
		// Only the first pointer drags. Returning true is what makes scene2d deliver touchDragged
		// and touchUp here.
		return (pointer == 0 ? true : false);
	}

	/**
	 * Centres the piece on the finger: a 100-wide piece dragged to x 200 lands at x 150.
	 */
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// aggiorna la posizione della porta
		if (pointer == 0)
			door.setPosition(event.getStageX() - (door.getWidth()/2), event.getStageY() - (door.getHeight()/2));
	}

	/**
	 * Snaps only if the pointer is the first, exactly idx-1 pieces are already placed and the
	 * piece lies within tolerance. Otherwise it stays where it was dropped.
	 */
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
		// determina se lo stop e' sufficiente
		if (pointer == 0 && door.scene.openedCount == idx - 1 &&
				 door.scene.isNearSlot(idx) && !door.opened) {
			// disabilita il tocco nella porta
			door.setTouchable(Touchable.disabled);
			// quindi fissa la porta sull'ultima posizione utile
			SoundManager.getInstance().playMetalClick();
			// Exact slot coordinates remove any drop error within the tolerance.
			door.setX(door.scene.slotX[idx - 1]);
			door.setY(door.scene.slotY[idx - 1]);

			// e anima la porta in quel punto
			ActionSequence
					.create()
					.beginSequence()
					.push(TweenFactory
							.tween(door.scene.doorImages[idx],
									3, 0.5f).scale(0.95f, 0.95f)
							.ease(Linear.inOut))
					.push(TweenFactory
							.tween(door.scene.doorImages[idx],
									3, 0.5f).scale(1.0f, 1.0f).ease(Linear.inOut))
					.end().start(door.scene.world);
			// Counted after the snap, which unlocks piece idx+1.
			door.scene.openedCount++;
			
			// controlla se la soluzione è completa
			if (door.scene.openedCount == 8) {
				// Eight placed: all nine pieces, including piece 0, go untouchable and tween to 0
				// one after another, 2.5 s each, 22.5 s total.
				SoundManager.getInstance().playBell();
				final ActionSequence seq = ActionSequence.create().beginSequence();
				// quindi anima l'uscita delle porte non piu' utili
				for (int i = 0; i < door.scene.doorImages.length; i++) {
					door.scene.doorImages[i].setTouchable(Touchable.disabled);
					seq.push(TweenFactory.tween(door.scene.doorImages[i],
									5, 2.5f).target(0.0f).ease(Linear.inOut));
				}
				seq.end().setCallback(new DoorSolvedEmptyCallback(this)).start(door.scene.world);
				return;
			}
		}
		
		
	}
}
