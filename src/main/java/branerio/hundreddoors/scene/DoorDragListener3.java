/*
 * Drag handler for one door of the door puzzle. The first finger moves the image, and on release
 * the scene decides whether the drop lands on the target. A hit hides the door and records it as
 * placed; a miss tweens it back to its start.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class DoorDragListener3 extends InputListener {
    final DoorImage3 doorImage;
    private final int index;

    DoorDragListener3(DoorImage3 doorImage, int i) {
        this.doorImage = doorImage;
        this.index = i;
    }

    @Override
    public boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        // Claiming only pointer 0 means other fingers do not drag. Returning true is what makes
        // scene2d deliver the later drag and release events to this listener.
        return i == 0;
    }

    @Override
    public void touchDragged(InputEvent inputEvent, float f, float f2, int i) {
        if (i == 0) {
            // Centers the image under the finger in stage coordinates, so its bottom-left corner
            // is what isDoorNearTarget later tests.
            this.doorImage.setPosition(inputEvent.getStageX() - (this.doorImage.getWidth() / 2.0f), inputEvent.getStageY() - (this.doorImage.getHeight() / 2.0f));
        }
    }

    @Override
    public void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        if (i == 0) {
            if (this.doorImage.scene.isDoorNearTarget(this.index)) {
                SoundManager.getInstance().playSwallow();
                // The flag set here is what checkAllDoorsPlaced reads.
                this.doorImage.scene.doorPlaced[this.index] = true;
                this.doorImage.scene.doors[this.index].setVisible(false);
                this.doorImage.scene.doors[this.index].setTouchable(Touchable.disabled);
                this.doorImage.scene.checkAllDoorsPlaced();
            } else {
                // A miss, including any drop made while no round is active, clears the flag and
                // slides the door back to its start over 0.2 s.
                this.doorImage.scene.doorPlaced[this.index] = false;
                TweenFactory.create(this.doorImage.scene.doors[this.index], 1, 0.2f).target(this.doorImage.scene.doorStartX[this.index], this.doorImage.scene.doorStartY[this.index]).ease(Linear.inOut).start(this.doorImage.scene.world);
            }
        }
    }
}
