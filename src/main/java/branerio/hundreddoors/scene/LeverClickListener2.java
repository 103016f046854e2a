/*
 * Turns clicks on ShakeDoorScreen2's mace into steps of NumberPanel entry 0. State 0 opens door 0
 * with the mace, state 1 selects it, and state 2 closes it. Every click plays a metal click, even
 * when the state matches none of these.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SoundManager;

class LeverClickListener2 extends ClickListener {
    final LeverSetupCallback owner;

    LeverClickListener2(LeverSetupCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playMetalClick();

        if (NumberPanel.getInstance().getState(0) == 0) {
            // The mace's rotation is set to 0 before it is handed to openDoor.
            owner.screen.maceImage.setRotation(0);
            NumberPanel.getInstance().openDoor(0, owner.screen.maceImage);
        } else if (NumberPanel.getInstance().getState(0) == 1) {
            NumberPanel.getInstance().selectDoor(0);
        } else if (NumberPanel.getInstance().getState(0) == 2) {
            NumberPanel.getInstance().closeDoor(0);
        }
    }
}
