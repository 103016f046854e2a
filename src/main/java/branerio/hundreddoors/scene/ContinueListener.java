/*
 * Click handler for the door-select screen's arrow. It starts the level transition, detaches
 * itself so later clicks do nothing, plays footsteps and asks SceneManager for the scene after the
 * current one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ContinueListener extends ClickListener
{
	final DoorSelectScreen owner;
	
	ContinueListener(DoorSelectScreen screen)
	{
		owner = screen;
	}
	
	@Override
	public void clicked(InputEvent e, float tX, float tY)
	{
		SceneUtils.showLevelTransition( owner.stage , owner.world, owner.sceneNumber, owner.doorFrames , owner.camera );

		/* Disable further clicks and move on to the next scene */
		owner.arrowImage.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		// Passing the owner as the previous screen makes SceneManager fade its stage out before
		// switching.
		SceneManager.getInstance().showScene(owner , owner.sceneNumber + 1 );
	}
}
