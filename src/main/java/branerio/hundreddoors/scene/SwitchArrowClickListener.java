/*
 * Exit tap handler for the switch scene. It starts the level transition with the door frames,
 * plays footsteps and asks the scene manager for scene number plus one.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class SwitchArrowClickListener extends ClickListener
{
	final SwitchScene scene;

	SwitchArrowClickListener( final SwitchScene parent )
	{
		scene = parent;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneNumber, scene.portaFrames, scene.camera );
		// Detaching the listener from the arrow keeps a second tap from starting another
		// transition.
		scene.arrow.removeListener( this );
		SoundManager.getInstance().playFootsteps();
		SceneManager.getInstance().showScene( scene, scene.sceneNumber + 1 );
	}
}
