package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Drags one arrow of DoorPuzzleScreen3 up and down with the first pointer, strictly between
 * limitY (355, where it starts) and limitX (595); the button then reads its height.
 */
class ArrowDragListener2 extends InputListener {
  final ArrowImage arrow;

  ArrowDragListener2(ArrowImage arrow) {
    this.arrow = arrow;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    return pointer == 0;
  }

  @Override
  public void touchDragged(InputEvent event, float x, float y, int pointer) {
    // Centres the arrow under the finger; a position outside the limits is ignored.
    float py = event.getStageY() - arrow.getHeight() / 2;
    if (pointer == 0 && py > arrow.screen.limitY && py < arrow.screen.limitX) {
      arrow.setPosition(arrow.getX(), py);
    }
  }
}
