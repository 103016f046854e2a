package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Listener della freccia: cliccandola siamo al prossimo livello
 */
class NextLevelClickListener6 extends ClickListener {
	final SymbolPuzzleScene scene;
	
	NextLevelClickListener6(SymbolPuzzleScene s){
		scene = s;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Eseguiamo il reset, come al solito
		SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneId,
				scene.doorRegions, scene.camera);

		// Togliamo il listener finché non ritornamo su questa stanza!
		scene.arrow.removeListener(this);
		SoundManager.getInstance().playFootsteps();
		// Moves on to scene 86, one past this scene's id.
		SceneManager.getInstance().showScene(scene, scene.sceneId + 1);
	}

}
