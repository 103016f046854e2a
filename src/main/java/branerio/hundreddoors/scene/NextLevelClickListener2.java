package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Loads the next level
 */

class NextLevelClickListener2 extends ClickListener {
	final DoorScreen owner;

	/**
	 * Creates new NextLevelClickListener2
	 * 
	 * @param aOwner
	 */
	NextLevelClickListener2(DoorScreen aOwner) {
		owner = aOwner;
	}

	/**
	 * Removing this listener before switching scenes keeps a second tap from requesting the next
	 * scene again. With levelNumber 30, the scene requested is 31.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// prepare the scene
		SceneUtils.showLevelTransition(owner.stage, owner.world,
				owner.levelNumber, owner.doorFrames, owner.camera);

		// detach the listener
		owner.arrowImage.removeListener(this);

		// play sfx
		SoundManager.getInstance().playFootsteps();

		// load the next level
		SceneManager.getInstance().showScene(owner, owner.levelNumber + 1);
	}

}
