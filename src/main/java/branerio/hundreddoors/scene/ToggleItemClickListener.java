/*
 * Plays a metal click, then acts on NumberPanel slot 0 by its current state: state 0 opens it with
 * the extinguisher image, 1 selects it and 2 closes it.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class ToggleItemClickListener extends ClickListener {
    final FireExtinguisherScreen owner;

    ToggleItemClickListener(FireExtinguisherScreen screen) {
        this.owner = screen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float f, float f2) {
        SoundManager.getInstance().playMetalClick();
        // The state is read again for each branch, and any state other than 0, 1 or 2 only plays
        // the sound.
        if (NumberPanel.getInstance().getState(0) == 0) {
            NumberPanel.getInstance().openDoor(0, this.owner.extinguisherImage);
        } else if (NumberPanel.getInstance().getState(0) == 1) {
            NumberPanel.getInstance().selectDoor(0);
        } else if (NumberPanel.getInstance().getState(0) == 2) {
            NumberPanel.getInstance().closeDoor(0);
        }
    }
}
