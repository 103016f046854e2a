/*
 * Forwards each press on one Level14Screen door image to advanceDoor, using the index fixed at
 * construction. It acts in touchDown, before release, and still returns ClickListener's result so
 * normal press tracking continues.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class Level14DoorClickListener extends ClickListener {

    private final int doorIndex;
    final Level14Screen screen;

    Level14DoorClickListener(Level14Screen screen, int doorIndex) {
        this.screen = screen;
        this.doorIndex = doorIndex;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        screen.advanceDoor(doorIndex);
        return super.touchDown(event, x, y, pointer, button);
    }
}
