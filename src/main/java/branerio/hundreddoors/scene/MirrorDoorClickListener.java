package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Loads the next level
 */

class MirrorDoorClickListener extends ClickListener {
	final MirrorDoorScreen owner;

	/**
	 * Creates new MirrorDoorClickListener
	 * 
	 * @param aOwner
	 */
	MirrorDoorClickListener(MirrorDoorScreen aOwner) {
		owner = aOwner;
	}

	/**
	 * Removing this listener before switching scenes keeps a second tap from requesting the next
	 * scene again. With sceneNumber 31, the scene requested is 32.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// prepare the scene
		SceneUtils.showLevelTransition(owner.stage, owner.world,
				owner.sceneNumber, owner.doorFrames, owner.camera);

		// detach the listener
		owner.arrowImage.removeListener(this);

		// play sfx
		SoundManager.getInstance().playFootsteps();

		// load the next level
		SceneManager.getInstance().showScene(owner, owner.sceneNumber + 1);
	}

}
