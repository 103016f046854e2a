/*
 * Click handler on the CombinationLockScene arrow. It starts the level transition with the scene's
 * door regions and camera, plays footsteps, and moves on to scene sceneId + 1 through
 * SceneManager.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class LevelExitListener2 extends ClickListener {
        LevelExitListener2(CombinationLockScene level) {
            super();
            this.level = level;
        }
        
        @Override
        public void clicked(InputEvent event, float x, float y) {
            SceneUtils.showLevelTransition(level.stage, level.world, level.sceneId, level.portaRegions, level.camera);
            // Detaching itself means a second click on the arrow cannot start the transition and
            // scene change twice.
            level.arrow.removeListener(this);
            SoundManager.getInstance().playFootsteps();
            SceneManager.getInstance().showScene(level, level.sceneId + 1);
        } // clicked()
        
        final CombinationLockScene level;
    }
