package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Event handler for touches on the arrow.
 * 
 * When the arrow is touched, the scene is left and the next room is shown.
 */
class ArrowClickListener10 extends ClickListener
{
	final DoorPuzzleScreen owner;

	ArrowClickListener10(DoorPuzzleScreen target)
	{
		super();
		owner = target;
	}

	/**
	 * Leaves the scene, plays the footsteps sound and shows the next room.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		SceneUtils.showLevelTransition(owner.stage, owner.world, owner.sceneId, owner.doorRegions, owner.camera);
		// Removed so that a second tap before the switch cannot run the exit again.
		owner.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		// The next room is sceneId + 1, which is 50 here.
		SceneManager.getInstance().showScene( owner, owner.sceneId+1);
	}
}
