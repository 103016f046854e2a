/*
 * Click handler for one tile of Level56Screen's 6 by 6 grid. Each click inverts that tile's entry
 * in the shared tileFlipped array and sets the tile to full opacity when flipped and to
 * transparent otherwise. It then has the screen compare every flag with tileTargets.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class TileToggleListener extends ClickListener {
        TileToggleListener(Level56Screen screen, int tileId) {
            super();
            this.screen = screen;
            tileIndex = tileId;
        }
        
        /**
         * Flips the tile and checks whether the puzzle is solved.
         */
        @Override
        public void clicked(InputEvent event, float x, float y) {
            SoundManager.getInstance().playClick2();
            screen.tileFlipped[tileIndex] = screen.tileFlipped[tileIndex] ? false : true;
            if (screen.tileFlipped[tileIndex]) {
                SceneUtils.setAlpha(screen.tileImages[tileIndex], 1.0f);
            } else {
                SceneUtils.setAlpha(screen.tileImages[tileIndex], 0.0f);
            }
            // The check runs after every click, so the reveal starts on the click that makes all
            // 36 flags match tileTargets; that reveal also disables touch on every tile.
            screen.checkTileSolution();
        } // clicked()

        final Level56Screen screen;
        
        private final int tileIndex;

    } // TileToggleListener()
