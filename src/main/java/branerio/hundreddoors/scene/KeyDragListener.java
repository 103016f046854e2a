/*
 * Drag handling for one key of the key puzzle. It reads and advances the screen's shared step
 * counter, snaps a correct key into its slot and sends a wrong one home.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class KeyDragListener extends InputListener {
	final KeyImage image;
	private final int index;
	KeyDragListener(KeyImage keyImage, int doorIndex) {
		this.image = keyImage;
		this.index = doorIndex;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// Returning true makes scene2d send the drag and up events. Keys whose index is below
		// step, which are already placed, refuse the touch.
		return (pointer == 0 && index >= image.owner.step);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {

		// Dragging only works after the shake has set locked. The key is centred on the finger.
		if (pointer == 0 && index >= image.owner.step && image.owner.locked) {

			image.setPosition(event.getStageX()-image.getWidth()/2,event.getStageY()-image.getHeight()/2);
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer == 0 && index >= image.owner.step && image.owner.locked) {
			
			// isAtTarget also requires index == step. For example, at step 0 only key 0 dropped
			// within 60 of slot (21, 566) passes.
			if (image.owner.isAtTarget(index)) {
				
				int slotNum = image.owner.solutionOrder[image.owner.step];
				
				SoundManager.getInstance().playLatch();
				
				// doors[index] is this same KeyImage, so the pulse below runs on the placed key.
				image.owner.doors[index].setZIndex(11);
				image.setX(image.owner.slotX[slotNum]);
				image.setY(image.owner.slotY[slotNum]);
				
				Timeline.create()
					.beginSequence()
					.push(TweenFactory.to(image.owner.doors[index], 3, 0.5f)
							.target(0.95f, 0.95f)
							.ease(Linear.inOut))
					.push(TweenFactory.to(image.owner.doors[index], 3, 0.5f)
							.target(1, 1)
							.ease(Linear.inOut))
					.end()
					.repeat(-1, 0)
					.start(image.owner.world);
				
				image.owner.step++;

				// All seven keys are placed: the keys are removed and both door halves animate
				// over 1.2 s before the exit is shown.
				if (image.owner.step == image.owner.solutionOrder.length) {
					
					SoundManager.getInstance().playDoorOpen();
					
					for(Image acImage : image.owner.doors) {
						acImage.remove();
					}
					
					Timeline.create()
						.beginParallel()
						.push(TweenFactory.to(image.owner.doorHalves[0], 3, 1.2f)
							.target(0, 1)
							.ease(Linear.inOut))
						.push(TweenFactory.to(image.owner.doorHalves[1], 3, 1.2f)
							.target(0, 1)
							.ease(Linear.inOut))
						.end()
						.setCallback(new LevelCompleteCallback(this))
						.start(image.owner.world);

				}

			}
			else {
				
				// A wrong drop plays an error and tweens the key back to its home position over
				// one second.
				SoundManager.getInstance().playError();
				
				Timeline.create().beginSequence()
					.push(TweenFactory.to(image.owner.doors[index], 1, 1)
							.target(image.owner.homeX[index], image.owner.homeY[index])
							.ease(Linear.inOut))
					.end()
					.start(image.owner.world);
				
			}
		}
	}
	
}
