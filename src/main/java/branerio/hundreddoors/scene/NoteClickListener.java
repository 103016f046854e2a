package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Event handler for touches on the puzzle pieces.
 * 
 * Touching the leftmost note carries it to the fourth position while the three
 * notes after it shift left; touching the rightmost note carries it to the second
 * position while the three notes before it shift right.
 * 
 * Plays a sound effect when the movement begins.
 */
class NoteClickListener extends ClickListener
{
	final DoorPuzzleScreen owner;
	/**
	 * Index position of this slot.
	 */
	private final int noteIndex;

	NoteClickListener(DoorPuzzleScreen target, int index)
	{
		super();
		owner = target;
		noteIndex = index;
	}

	/**
	 * Determines whether the touched note is at either end of the row and, if no
	 * other movement is running, rotates the notes accordingly.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		// Only the note in slot 0 or slot 4 reacts, and only while no rotation is running. busy is
		// set before the tweens start and is cleared only by the rotate callbacks.
		if ((noteIndex == owner.slotOrder[0]) && (!owner.busy))
		{
			// Lift the note, carry it over the row and drop it while the others shift left.
			owner.busy = true;
			SoundManager.getInstance().playFire();
			// Lifts the note 60 above slot 0 (y 283), slides it to slot 3's x (286), then drops it
			// into slot 3 while slots 1 to 3 shift into 0 to 2. Each step takes 0.5 s, 1.5 s in
			// total, and slot 4 stays put. slotOrder still holds the old order here, which these
			// lookups rely on.
			ActionSequence.create()
					.beginSequence()
					.push(TweenFactory.to(owner.noteImages[noteIndex], 1, 0.5f)
							.target(owner.noteXs[0], (owner.noteYs[0] + owner.shiftOffset)).ease(Linear.inOut))
					.push(TweenFactory.to(owner.noteImages[noteIndex], 1, 0.5f)
							.target(owner.noteXs[3], (owner.noteYs[0] + owner.shiftOffset)).ease(Linear.inOut))
					.beginParallel()
					.push(TweenFactory.to(owner.noteImages[noteIndex], 1, 0.5f)
							.target(owner.noteXs[3], owner.noteYs[3]).ease(Linear.inOut))
					.push(TweenFactory.to(owner.noteImages[owner.slotOrder[1]], 1, 0.5f)
							.target(owner.noteXs[0], owner.noteYs[0]).ease(Linear.inOut))
					.push(TweenFactory.to(owner.noteImages[owner.slotOrder[2]], 1, 0.5f)
							.target(owner.noteXs[1], owner.noteYs[1]).ease(Linear.inOut))
					.push(TweenFactory.to(owner.noteImages[owner.slotOrder[3]], 1, 0.5f)
							.target(owner.noteXs[2], owner.noteYs[2]).ease(Linear.inOut))
					.end()
					.end()
					.setCallback(new RotateLeftCallback(this)).start(owner.world);
		}
		else if ((noteIndex == owner.slotOrder[4]) && (!owner.busy))
		{
			// Same movement, passing below the row while the others shift right.
			owner.busy = true;
			SoundManager.getInstance().playFire();
			// Mirror move: drops 60 below slot 4 (y 163), slides to slot 1's x (142), then settles
			// into slot 1 while slots 1 to 3 shift into 2 to 4. Slot 0 stays put.
			ActionSequence.create()
					.beginSequence()
					.push(TweenFactory.to(owner.noteImages[noteIndex], 1, 0.5f)
							.target(owner.noteXs[4], (owner.noteYs[4] - owner.shiftOffset)).ease(Linear.inOut))
					.push(TweenFactory.to(owner.noteImages[noteIndex], 1, 0.5f)
							.target(owner.noteXs[1], (owner.noteYs[4] - owner.shiftOffset)).ease(Linear.inOut))
					.beginParallel()
					.push(TweenFactory.to(owner.noteImages[noteIndex], 1, 0.5f)
							.target(owner.noteXs[1], owner.noteYs[1]).ease(Linear.inOut))
					.push(TweenFactory.to(owner.noteImages[owner.slotOrder[1]], 1, 0.5f)
							.target(owner.noteXs[2], owner.noteYs[2]).ease(Linear.inOut))
					.push(TweenFactory.to(owner.noteImages[owner.slotOrder[2]], 1, 0.5f)
							.target(owner.noteXs[3], owner.noteYs[3]).ease(Linear.inOut))
					.push(TweenFactory.to(owner.noteImages[owner.slotOrder[3]], 1, 0.5f)
							.target(owner.noteXs[4], owner.noteYs[4]).ease(Linear.inOut))
					.end()
					.end()
					.setCallback(new RotateRightCallback(this)).start(owner.world);
		}
	}
}
