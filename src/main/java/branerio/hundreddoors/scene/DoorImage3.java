/*
 * Door image for the door puzzle that installs its own drag listener with its index and keeps the
 * scene for that listener to reach.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DoorImage3 extends Image {
    final DoorPuzzleScene5 scene;

    DoorImage3(DoorPuzzleScene5 scene, Texture texture, int i) {
        super(texture);
        this.scene = scene;
        addListener(new DoorDragListener3(this, i));
    }
}
