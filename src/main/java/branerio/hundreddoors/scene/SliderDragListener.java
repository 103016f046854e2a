/*
 * Lets pointer 0 drag a DraggableImage sideways while the image is not locked.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class SliderDragListener extends InputListener {
  final DraggableImage slider;

  SliderDragListener(DraggableImage image) {
    this.slider = image;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer,
      int button) {
    // Returning true claims the touch, so touchDragged and touchUp receive the later events. Other
    // pointers and a locked slider are refused.
    return pointer == 0 && !slider.locked;
  }

  @Override
  public void touchDragged(InputEvent event, float x, float y, int pointer) {
    if (pointer != 0) {
      return;
    }

    if (!slider.locked) {
      // Only follow the finger while the slider stays inside its track
      float destX = event.getStageX() - slider.getWidth() / 2;
      if (destX > 0 && destX < 242) {
        slider.setPosition(
            event.getStageX() - slider.getWidth() / 2,
            slider.getY());
      }
    }
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer,
      int button) {
  }
}
