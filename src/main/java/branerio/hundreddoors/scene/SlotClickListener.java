/*
 * Handles a tap on a flying symbol. It spins the symbol and checks it against the screen's shared
 * progress index. A match reveals the next reel symbol; a miss resets the sequence. Finding the
 * seventh symbol opens the door.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SlotClickListener extends ClickListener {
	final SlotScreen owner;
	private final int index;
	SlotClickListener(SlotScreen screen, int slotIndex) {
		owner = screen;
		index = slotIndex;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		// Resets the rotation value to 0, then tweens it to 360 over half a second.
		Timeline.create().beginParallel()
		.push(TweenFactory.set(owner.slotImages[index], 4)
			.targetValue(0)
			.ease(Linear.inOut))
		.push(TweenFactory.to(owner.slotImages[index], 4, 0.5f)
			.targetValue(360)
			.ease(Linear.inOut))
		.end().start(owner.world);
		
		// previousIndex is captured so the door opens only on the tap that moves 6 to 7, not on
		// later taps.
		final int previousIndex = owner.index;
		
		// For example, with index 2 and this image showing symbol 2, reel 2 appears and index
		// becomes 3. Once index is 7, no target (0 to 6) matches and index < 7 fails, so taps
		// change nothing.
		if (owner.index == owner.targets[index]) {
			
			SoundManager.getInstance().playSwallow();

			owner.reelImages[owner.index].setVisible(true);
			
			owner.index++;

		}
		else if (owner.index < 7) {
			SoundManager.getInstance().playError();
			owner.index = 0;
			for(Image reel : owner.reelImages)
				reel.setVisible(false);
			
		}
		
		if (previousIndex == 6 && owner.index == 7) {
			SoundManager.getInstance().playDoorOpen();
			
			Timeline.create().beginParallel()
					.push(TweenFactory.to(owner.doorHalves[0], 3, 1.2f)
							.target(0, 1)
							.ease(Linear.inOut))
					.push(TweenFactory.to(owner.doorHalves[1], 3, 1.2f)
							.target(0, 1)
							.ease(Linear.inOut))
					.end()
					.setCallback(new ShowExitCallback(this))
					.start(owner.world);
		}
		
		// Passes the touch to ClickListener so its normal handling still runs.
		return super.touchDown(event, x, y, pointer, button);
	}
	
}
