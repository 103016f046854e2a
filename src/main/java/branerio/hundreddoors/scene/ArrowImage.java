/*
 * Image that stores its DoorPuzzleScreen3 and registers an ArrowDragListener2 on itself, passing
 * itself in, when constructed.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ArrowImage extends Image {
  final DoorPuzzleScreen3 screen;

  ArrowImage(DoorPuzzleScreen3 screen, TextureRegion region) {
    super(region);
    this.screen = screen;
    addListener(new ArrowDragListener2(this));
  }
}
