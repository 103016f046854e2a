/*
 * Lets the player drag an IndexedImage with the first pointer, keeping it centred under the
 * finger. On release it passes the stored index to the dropDoor method of the image's owner, which
 * decides what the drop means.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class DoorDragListener4 extends InputListener {

  final IndexedImage owner;
  private final int index;

  DoorDragListener4(IndexedImage owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  public boolean touchDown(InputEvent evt, float x, float y, int pointer, int button) {

    // Returning true only for pointer 0 makes scene2d send the later drag and release events of
    // that touch here, while other fingers are ignored.
    if (pointer != 0)
      return false;

    return true;

  }

  public void touchDragged(InputEvent evt, float x, float y, int pointer) {

    if (pointer != 0)
      return;
    owner.setPosition(evt.getStageX() - owner.getWidth() / 2, evt.getStageY() - owner.getHeight() / 2);

  }

  public void touchUp(InputEvent evt, float x, float y, int pointer, int button) {

    if (pointer != 0)
      return;

    owner.owner.dropDoor(index);

  }

}
