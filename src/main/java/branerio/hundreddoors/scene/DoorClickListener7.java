/*
 * Per-bottle touch handler: while NumberPanel slot 0 reports state 2, a touch plays glass, bursts
 * the shared particle effect at the bottle's centre, marks and removes that bottle, then lets
 * BottleScene test whether all are broken.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class DoorClickListener7 extends ClickListener {

	final BottleScene owner;
	private final int index;

	DoorClickListener7(BottleScene owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (NumberPanel.getInstance().getState(0) == 2) {
			SoundManager.getInstance().playGlass();
			owner.particle.setPosition(owner.bottles[index].getX() + owner.bottles[index].getWidth() / 2, owner.bottles[index].getY() + owner.bottles[index].getHeight() / 2);
			owner.particle.start();
			owner.bottleOpened[index] = true;
			// Once off the stage the bottle gets no further touches, so its flag is set only once.
			owner.bottles[index].remove();
			owner.checkAllOpened();
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
