/*
 * Image for one puzzle box that keeps a reference to its BoxSolutionScreen and installs its own
 * BoxDragListener with the box's index.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class DraggableBoxImage extends Image {

    final BoxSolutionScreen owner;

    DraggableBoxImage(BoxSolutionScreen owner, Drawable dr, int i) {
        super(dr);
        this.owner = owner;
        this.addListener(new BoxDragListener(this, i));
    }
}
