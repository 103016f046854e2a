/*
 * Forwards a tap on one tile to PuzzleScreen3.rotateTile with the index fixed at construction,
 * after playing a click sound; it holds no other state.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class DoorClickListener6 extends ClickListener {
  final PuzzleScreen3 screen;
  private final int index;

  DoorClickListener6(PuzzleScreen3 screen, int index) {
    this.screen = screen;
    this.index = index;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SoundManager.getInstance().playWheel2();
    
    screen.rotateTile(index);
  }
}
