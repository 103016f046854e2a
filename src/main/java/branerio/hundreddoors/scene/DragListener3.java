/*
 * Handles drag-and-drop for one figure of FigurePuzzleScreen: the first pointer moves the image
 * centred under it. On release, the figure either plays a three-step animation into the target
 * slot, after which PlaceCallback records the placement, or its slot entry is cleared and it
 * tweens back to its start. The index selects this figure's entries in the owner's figureImages,
 * currentOrder and position arrays.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DragListener3 extends InputListener {

  final DraggableImage3 image;
  private final int index;

  DragListener3(DraggableImage3 image, int index) {
    this.image = image;
    this.index = index;
  }

  public boolean touchDown(InputEvent evt, float x, float y, int pointer, int button) {

    // Only the first pointer is accepted, and returning true keeps that touch's drag and release
    // events coming to this listener.
    if (pointer != 0)
      return false;

    return true;

  }

  public void touchDragged(InputEvent evt, float x, float y, int pointer) {

    if (pointer != 0)
      return;
    image.setPosition(evt.getStageX() - image.getWidth() / 2, evt.getStageY() - image.getHeight() / 2);

  }

  /**
   * The target test uses the image's lower-left corner (pointer minus half its size), the same
   * point the drag sets, so 140 and 540 are checked against where the image itself lands.
   */
  public void touchUp(InputEvent evt, float x, float y, int pointer, int button) {

    if (pointer != 0)
      return;

    // dropped close enough to the target spot
    if (SceneUtils.isWithin(140, evt.getStageX() - image.getWidth() / 2, 60) && SceneUtils.isWithin(540, evt.getStageY() - image.getHeight() / 2, 80)) {

      SoundManager.getInstance().playSwallow();

      // While busy is set, RandomFaceTask leaves the owner's state alone until PlaceCallback
      // clears it, so the face showing at the drop is the one recorded.
      image.owner.busy = true;
      // The three tweens run one after another at 1 s each, so PlaceCallback fires about 3 s after
      // the drop; the first one moves the figure to (140, 592).
      ActionSequence.create().begin().add(TweenFactory.tween(image.owner.figureImages[index], 1, 1.0f).to(140, 592).ease(Linear.inOut)).add(TweenFactory.tween(image.owner.figureImages[index], 3, 1.0f).to(1, 0)
          .ease(Linear.inOut)).add(TweenFactory.tween(image.owner.figureImages[index], 5, 1.0f).to(0).ease(Linear.inOut)).end().setCallback(new PlaceCallback(this, index)).start(image.owner.world);

    } else {
      // A miss marks this figure as not placed with -1 and slides it back to its stored start over
      // 2 s.
      image.owner.currentOrder[index] = -1;
      ActionSequence.create().begin().add(TweenFactory.tween(image.owner.figureImages[index], 1, 2.0f).to(image.owner.xPositions[index], image.owner.yPositions[index]).ease(Linear.inOut)).end().start(image.owner.world);

    }

  }

}
