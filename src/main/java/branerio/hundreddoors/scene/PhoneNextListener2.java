/*
 * Click handler for the phone level's exit arrow: it plays the level transition, detaches itself
 * from the arrow, plays footsteps and asks the scene manager for the scene one past the current
 * level.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class PhoneNextListener2 extends ClickListener {
    final PhoneLevelScreen phoneLevelScreen;

    PhoneNextListener2(PhoneLevelScreen screen) {
        this.phoneLevelScreen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SceneUtils.showLevelTransition(this.phoneLevelScreen.stage, this.phoneLevelScreen.world, this.phoneLevelScreen.level, this.phoneLevelScreen.doorFrames, this.phoneLevelScreen.camera);
        // Detaching before the scene change means a tap during the transition cannot start it
        // again.
        this.phoneLevelScreen.arrowImage.removeListener(this);
        SoundManager.getInstance().playFootsteps();
        // Level is 7, so this requests scene 8.
        SceneManager.getInstance().showScene(this.phoneLevelScreen, this.phoneLevelScreen.level + 1);
    }
}
