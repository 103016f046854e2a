/*
 * Drag-and-drop for one fish: the first pointer drags it centred under the finger. On release the
 * fish is either fed to the mouth, hidden and appended to FishScene's placedFish, or tweened back
 * home. FishScene.checkFishOrder runs once the fifth fish has been fed.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class FishDragListener extends InputListener {

	final DraggableFish fish;
	private final int index;

	FishDragListener(DraggableFish fish, int index) {
		this.fish = fish;
		this.index = index;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Accepting only pointer 0 means scene2d sends later drag and up events for that pointer
		// alone.
		return pointer == 0;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer == 0)
			fish.setPosition(event.getStageX() - fish.getWidth() / 2, event.getStageY() - fish.getHeight() / 2);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer == 0) {
			// Passes the same lower-left corner the drag set, which isOverDrop expects.
			if (fish.owner.isOverDrop(event.getStageX() - fish.getWidth() / 2, event.getStageY() - fish.getHeight() / 2)) {
				SoundManager.getInstance().playSwallow();
				ActionSequence.create().sequence()
						.add(TweenFactory.create(fish.owner.mouth, 3, 0.2f).target(0.95f, 0.95f).ease(Linear.inOut))
						.add(TweenFactory.create(fish.owner.mouth, 3, 0.2f).target(1, 1).ease(Linear.inOut))
						.end().repeat(1, 0).start(fish.owner.world);

				fish.owner.fishes[index].setVisible(false);
				// placedCount is the next free slot, so feeding fish 4 first stores 4 at slot 0
				// and moves the count to 1.
				fish.owner.placedFish[fish.owner.placedCount] = index;
				fish.owner.placedCount++;

				// Only the fifth feed triggers the order check; earlier feeds just accumulate.
				if (fish.owner.placedCount == fish.owner.correctOrder.length) {
					fish.owner.checkFishOrder();
				}
			} else {
				SoundManager.getInstance().playError();
				// A miss sends only this fish back home over 1 s; fish already fed stay hidden and
				// keep their slots.
				ActionSequence.create().sequence()
						.add(TweenFactory.create(fish.owner.fishes[index], 1, 1).target(fish.owner.fishHomeX[index], fish.owner.fishHomeY[index]).ease(Linear.inOut))
						.end().start(fish.owner.world);

				fish.owner.placedFish[fish.owner.placedCount] = -1;
			}
		}
	}
}
