/*
 * Timer task that relaunches one flying symbol of SlotScreen with a random symbol, at a random
 * height and speed.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

class FlipTask extends Timer.Task {
	final SlotScreen owner;
	private final int index;
	FlipTask(SlotScreen screen, int slotIndex) {
		owner = screen;
		index = slotIndex;
	}
	
	@Override
	public void run() {

		// Picks 0 to 6, one of the seven frames; SlotClickListener compares it with the progress
		// index.
		owner.targets[index] = new Random().nextInt(7);
		owner.slotImages[index].setDrawable(new TextureRegionDrawable(owner.sequenceFrames[owner.targets[index]]));
		owner.slotImages[index].setVisible(true);
		
		// Picks a height from 320 to 659.
		int ypos = new Random().nextInt(340)+320;
		
		// Jumps to x = -200, then slides to x = 500; nextInt(15) = 7 gives 2 + 0.7 = 2.7 seconds.
		Timeline.create()
			.beginSequence()
			.push(TweenFactory.set(owner.slotImages[index], 1)
					.target(-200, ypos)
					.ease(Linear.inOut))
			.push(TweenFactory.to(owner.slotImages[index], 1, 2+(new Random().nextInt(15)/10.0f))
					.target(500, ypos)
					.ease(Linear.inOut))
			.end()
			.start(owner.world);
		
		
	}

}
