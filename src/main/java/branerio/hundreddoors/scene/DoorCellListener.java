/*
 * Click handler for one piece of scene 71. It forwards its two stored indexes to the scene's
 * onCellTapped, which uses the first of them as the column.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DoorCellListener extends ClickListener {
  final DoorPuzzleScene7 scene;
  private final int row;
  private final int column;

  DoorCellListener(DoorPuzzleScene7 scene, int row, int column) {
    super();
    this.scene = scene;
    this.row = row;
    this.column = column;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    scene.onCellTapped(this.row, this.column);
  }
}
