/*
 * Image built from a texture that, on construction, attaches a DoorDragListener4 given itself and
 * its index; owner keeps the DoorPuzzleScreen6.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class IndexedImage extends Image {
  final DoorPuzzleScreen6 owner;

  IndexedImage(DoorPuzzleScreen6 scene, Texture texture, int index) {
    super(texture);
    owner = scene;
    addListener(new DoorDragListener4(this, index));
  }
}
