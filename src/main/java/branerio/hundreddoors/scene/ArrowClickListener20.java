/*
 * Handles the click on the light puzzle's exit arrow: it shows the level transition, then asks the
 * scene manager for the scene whose id is one above this scene's, 91 for sceneId 90.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class ArrowClickListener20 extends ClickListener {
      ArrowClickListener20(final LightPuzzleScene lightScene) {
        scene = lightScene;
      }

      @Override
      public void clicked(final InputEvent event, float x, float y) {
        // cleanup
        SceneUtils.showLevelTransition(scene.stage, scene.world, scene.sceneId, scene.doorRegions, scene.camera);

        // Detaching the listener before the scene switch means a second click during the
        // transition can't start it again.
        scene.arrow.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        SceneManager.getInstance().showScene(scene, scene.sceneId + 1);
      }

      final LightPuzzleScene scene;
    }
