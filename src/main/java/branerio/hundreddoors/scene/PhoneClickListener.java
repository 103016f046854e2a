/*
 * Tap handler for the phone: it plays a metallic click, then reads the number panel's state for
 * index 0 and calls openDoor (state 0, passing the phone image), selectDoor (state 1) or closeDoor
 * (state 2); any other state gets only the sound.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class PhoneClickListener extends ClickListener {
    final PhoneLevelScreen phoneLevelScreen;

    PhoneClickListener(PhoneLevelScreen screen) {
        this.phoneLevelScreen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playMetalClick();
        // The state is read again for each test, and at most one branch runs per tap.
        if (NumberPanel.getInstance().getState(0) == 0) {
            NumberPanel.getInstance().openDoor(0, this.phoneLevelScreen.phoneButtonImage);
        } else if (NumberPanel.getInstance().getState(0) == 1) {
            NumberPanel.getInstance().selectDoor(0);
        } else if (NumberPanel.getInstance().getState(0) == 2) {
            NumberPanel.getInstance().closeDoor(0);
        }
    }
}
