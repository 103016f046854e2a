/*
 * An Image for one puzzle figure that attaches its own DragListener3, passing the figure index
 * through so a drop updates the owner's matching entries.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class DraggableImage3 extends Image {

  final FigurePuzzleScreen owner;

  DraggableImage3(FigurePuzzleScreen owner, Drawable drawable, int imageIndex) {
    super(drawable);
    this.owner = owner;
    addListener(new DragListener3(this, imageIndex));
  }

}
