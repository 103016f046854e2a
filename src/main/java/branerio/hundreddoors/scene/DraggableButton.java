/*
 * Image for each SimonPuzzleScreen button; when created it attaches a DragListener2 holding its
 * index, so a drop reports which button moved.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class DraggableButton extends Image {
    final SimonPuzzleScreen owner;

    DraggableButton(final SimonPuzzleScreen screen, final Drawable drawable, final int slot) {
        super(drawable);
        owner = screen;
        addListener(new DragListener2(this, slot));
    }
}
