/*
 * Drag-and-drop for one box of BoxSolutionScreen, identified by its index. Pressing enlarges the
 * box and dragging keeps it centred under the finger. On release the box returns to its slot,
 * unless it was dropped near the target; then it is hidden and its index is recorded in
 * placedSlots. Once every box is placed, the order is checked against solution. A match starts a
 * 5-second lid tween to (-400, its y) that ends in PortaCloseCallback, and a mismatch brings all
 * boxes back.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class BoxDragListener extends InputListener {

    final DraggableBoxImage box;
    private final int index;

    BoxDragListener(DraggableBoxImage box, int i) {
        this.box = box;
        index = i;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only the first pointer drives the drag; returning true claims the touch, so scene2d
        // sends the following drag and up events here.
        if (pointer != 0) return false;
        box.setScale(1.2f);

        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer != 0) return;
        // Subtracting half the size makes the box's centre, not its lower-left corner, follow the
        // finger.
        box.setPosition(event.getStageX() - box.getWidth() / 2f, event.getStageY() - box.getHeight() / 2f);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != 0) return;
        box.setScale(1f);

        float trueY = event.getStageY() - box.getHeight() / 2f;
        // The drop test compares the box's lower-left corner with targetX and targetY through
        // SceneUtils.isWithin, using dropX (100) as the tolerance for both axes.
        if (SceneUtils.isWithin(box.owner.targetX, event.getStageX() - box.getWidth() / 2f, box.owner.dropX) &&
                SceneUtils.isWithin(box.owner.targetY, trueY, box.owner.dropX)) {
            SoundManager.getInstance().playSwallow();
            ActionSequence.create().beginSequence()
                    .push(TweenFactory.create(box.owner.lidImage, 3, 0.2f).setTarget(0.95f, 0.95f).setEase(Linear.inOut))
                    .push(TweenFactory.create(box.owner.lidImage, 3, 0.2f).setTarget(1f, 1f).setEase(Linear.inOut))
                    .end().pause(1, 0)
                    .start(box.owner.world);
            box.owner.boxes[index].setVisible(false);
            // placedCount is the next free position, so placedSlots lists the boxes in drop order.
            box.owner.placedSlots[box.owner.placedCount] = index;
            box.owner.placedCount++;
            if (box.owner.placedCount == box.owner.boxes.length) {
                // Reset before the check, so the next round writes placedSlots from position 0
                // again and overwrites the old entries.
                box.owner.placedCount = 0;
                // boxes must have been dropped in the solution order
                boolean correct = true;
                // Example: dropping boxes 2, 0, 1, 3, 4, 5 fails at i = 0, because placedSlots[0]
                // is 2 and solution[0] is 0.
                for (int i = 0; i < box.owner.placedSlots.length; i++) {
                    if (box.owner.placedSlots[i] != box.owner.solution[i]) {
                        System.out.println(i + " --- " + box.owner.placedSlots[i]);
                        correct = false;
                        break;
                    }
                }
                if (correct) {
                    SoundManager.getInstance().playBell();
                    ActionSequence.create().beginSequence()
                            .push(TweenFactory.create(box.owner.lidImage, 1, 5).setTarget(-400, box.owner.lidImage.getY()).setEase(Linear.inOut))
                            .end().onComplete(new PortaCloseCallback(this))
                    .start(box.owner.world);
                }
                else {
                    SoundManager.getInstance().playError();
                    // Wrong order: every box is made visible again and tweened back to its own
                    // slot coordinates, so the round restarts.
                    for(int i = 0; i < box.owner.boxes.length; i++) {
                        box.owner.boxes[i].setVisible(true);
                        ActionSequence.create().beginSequence()
                                .push(TweenFactory.create(box.owner.boxes[i], 1, 1).setTarget(box.owner.slotX[i], box.owner.slotY[i]).setEase(Linear.inOut))
                                .end().start(box.owner.world);
                    }
                }
                return;
            }
        }
        else {
            // Miss: only this box is tweened back to its slot, and nothing is recorded.
            ActionSequence.create().beginSequence()
                    .push(TweenFactory.create(box.owner.boxes[index], 1, 1).setTarget(box.owner.slotX[index], box.owner.slotY[index]).setEase(Linear.inOut))
                    .end().start(box.owner.world);
        }
    }
}
