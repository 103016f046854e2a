package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Listener for front piece 1 to 3. Pieces are only accepted in order: piece n needs placedCount to
 * equal n - 1, so piece 2 fails until piece 1 is in.
 */
class DraggableDoorListener extends InputListener {
	DraggableDoorListener(final DraggableDoor door, final int doorIndex) {
		super();
		this.door = door;
		this.doorIndex = doorIndex;
	}

	final DraggableDoor door;

	private final int doorIndex;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Claiming only pointer 0 means other fingers get no drag or up events from this listener.
		return pointer == 0;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// if it's the first pointer
		if (pointer == 0) {
			// allow us to drag the door inside the scene
			door.setPosition(event.getStageX() - door.getWidth() / 2,
					event.getStageY() - door.getHeight() / 2);
		}
	}

	// allow to drop the doors to desired position

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// if it's the first pointer
		if (pointer == 0) {

			// check if the doors are placed in order, on the corresponding slot
			// both on the x and y axis, and if it's not being sent back
			if ((door.scene.placedCount == doorIndex - 1)
					&& door.scene.isInSlot(doorIndex) && !door.dragging) {
				// disable the touchable facility
				door.setTouchable(Touchable.disabled);
				// play a click because the door got the correct slot
				SoundManager.getInstance().playMetalClick();

				// if it's correct we snap it to its slot
				door.setX(door.scene.slotX[doorIndex - 1]);
				// Snaps exactly onto the slot, then bounces once; there is no repeat.
				door.setY(door.scene.slotY[doorIndex - 1]);
				// we bounce the front image of the i-th slot
				ActionSequence c4 = ActionSequence
						.begin()
						.then()
						.add(TweenFactory
								.to(door.scene.frontImages[doorIndex], 3, 0.5f)
								.to(.95f, .95f).ease(Linear.inOut))
						.add(TweenFactory
								.to(door.scene.frontImages[doorIndex], 3, 0.5f)
								.to(1f, 1f).ease(Linear.inOut)).end();
				c4.start(door.scene.world);
				// increase the number of placed
				door.scene.placedCount++;
				// check if the door is all placed
				if (door.scene.placedCount == 3) {
					// if yes notify this to the scene
					SoundManager.getInstance().playBell();
					// Only becomes true after the third in-order placement; this unlocks the space
					// key.
					door.scene.allPlaced = true;
				}

			} else {
				// block it while it goes back
				door.dragging = true;
				// dragging stays true until DragResetCallback runs after the 1 s return. A drop in
				// that time is refused even inside the slot.
				SoundManager.getInstance().playError();
				// recenter the missed one
				ActionSequence c1 = ActionSequence
						.begin()
						.then()
						// tween it back to initial position
						.add(TweenFactory
								.to(door.scene.frontImages[doorIndex], 1, 1)
								.to(door.scene.knobX[doorIndex - 1], door.scene.knobY[doorIndex - 1])
								.ease(Linear.inOut)).end()
						// when animation is complete
						.setCallback(new DragResetCallback(this));
				c1.start(door.scene.world);
			}
		}
	}

}
