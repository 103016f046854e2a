/*
 * Input listener that lets one DraggableButton be dragged by the first pointer. touchDown claims
 * pointer 0 only, touchDragged keeps the button centred under the stage touch point, and touchUp
 * passes the button's index to SimonPuzzleScreen.dropButton, which snaps the button or sends it
 * back.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class DragListener2 extends InputListener {
    final DraggableButton button;
    private final int index;

    DragListener2(final DraggableButton button2, final int i) {
        button = button2;
        index = i;
    }

    @Override
    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int mouseButton) {
        // Returning true claims the touch, so later drag and up events for it come to this
        // listener; other pointers are ignored.
        return pointer == 0;
    }

    @Override
    public void touchDragged(final InputEvent event, final float x, final float y, final int pointer) {
        if (pointer == 0) {
            // Subtracting half the width and height keeps the button's centre, not its lower-left
            // corner, under the finger.
            button.setPosition(event.getStageX() - button.getWidth() / 2.0F, event.getStageY() - button.getHeight() / 2.0F);
        }
    }

    @Override
    public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int mouseButton) {
        if (pointer == 0) {
            button.owner.dropButton(index);
        }
    }
}
