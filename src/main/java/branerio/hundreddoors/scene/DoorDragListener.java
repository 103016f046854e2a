package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Listener for kicked door 0 to 2. Nothing moves before flyOutDoors sets shakeEnabled, and a
 * snapped door refuses every touch.
 */
class DoorDragListener extends InputListener {
	DoorDragListener(DoorImage doorImage, int i) {
		super();
		this.door = doorImage;
		this.doorIndex = i;
	}

	final DoorImage door;
	private final int doorIndex;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// A snapped door rejects touchDown, so it gets no more drag or up events.
		return pointer == 0 && !(door.scene.placed[doorIndex]);
	}

	/**
	 * The door's center follows the finger.
	 */
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// if it's the first pointer and it's not placed and the doors
		// were already shaken out
		if (pointer == 0 && !door.scene.placed[doorIndex]
				&& door.scene.shakeEnabled) {
			// move it along with finger's drag
			door.setPosition(event.getStageX() - door.getWidth() / 2,
					event.getStageY() - door.getHeight() / 2);
		}
	}

	/**
	 * A drop within tolerance of the snap point locks the door. Any other drop sends it back to
	 * its out position.
	 */
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// if it's the first pointer and it's not placed and the doors
		// were already shaken out
		if (pointer == 0 && !door.scene.placed[doorIndex]
				&& door.scene.shakeEnabled) {

			// if the door is near to the correct position we snap it
			if (door.scene.isNearSnap(doorIndex)) {
				// A z-index past the last child puts the door on top. The door is marked placed
				// before its endless bounce starts, so it cannot be grabbed again.
				SoundManager.getInstance().playLatch();
				// ensure it's going to be over all the other doors
				door.scene.doorImages[doorIndex].setZIndex(11);
				// snap the door in the correct position
				// set it as placed
				door.scene.placed[doorIndex] = true;
				// set it to correct position
				door.setX(door.scene.snapX[doorIndex]);
				door.setY(door.scene.snapY[doorIndex]);
				// bounce effect on the placed door
				// start a tween that scales down/up the image, repeating forever
				ActionSequence bounceTween = ActionSequence
						.begin()
						.then()
						.add(TweenFactory
								.to(door.scene.doorImages[doorIndex], 3, 0.5f)
								.to(.95f, .95f).ease(Linear.inOut))
						.add(TweenFactory
								.to(door.scene.doorImages[doorIndex], 3, 0.5f)
								.to(1f, 1f).ease(Linear.inOut)).end()
						.repeat(-1, 0);
				// start the tween (throught scene's world tween engine)
				bounceTween.start(door.scene.world);

				// check the has correctly placed all the doors
				boolean allPlaced = true;
				// cicle through the placed array
				for (boolean b : door.scene.placed) {
					// as soon as we get one que is false, we know that
					// not all doorImages are placed
					if (!b) {
						allPlaced = false;
						break;
					}
				}

				// if all the doorImages are correctly placed
				if (allPlaced) {
					// we make the wood image invisible
					door.scene.woodImage.setVisible(false);
					// we make all the doorImages invisible
					for (Image img : door.scene.doorImages) {
						// This runs only once, on the drop that completes the set, because placed
						// doors refuse touches. Doors, front pieces and wood are hidden. The two
						// frame halves then scale to zero width together over 1.2 s before the
						// arrow appears.
						img.setVisible(false);
					}
					// make the frontImages invisible
					for (Image img : door.scene.frontImages) {
						img.setVisible(false);
					}
					// we play door opening
					SoundManager.getInstance().playDoorOpen();
					// animate it reducing the doorframe
					ActionSequence doorsOpen = ActionSequence.begin().parallel()
							// left side
							.add(TweenFactory
									.to(door.scene.portaImages[0], 3, 1.2f)
									.to(0, 1).ease(Linear.inOut))
							// right side
							.add(TweenFactory
									.to(door.scene.portaImages[1], 3, 1.2f)
									.to(0, 1).ease(Linear.inOut)).end()
							// on tween animation complete show the arrow
							.setCallback(new SceneAdvanceCallback(this));
					// start the tween (throught scene's tween maganer)
					doorsOpen.start(door.scene.world);
				}

			} else {
				// not near, so move it back to where the shake left it
				ActionSequence moveTween = ActionSequence
						.begin()
						.then()
						.add(TweenFactory.to(door.scene.doorImages[doorIndex], 1, 1.0f).to(
								door.scene.outX[doorIndex],
										door.scene.outY[doorIndex])
					.ease(Linear.inOut)).end();
					// Returns over 1 s to where the shake left it; the door stays touchable
					// meanwhile.
					moveTween.start(door.scene.world);
			}
		}
	}
}
