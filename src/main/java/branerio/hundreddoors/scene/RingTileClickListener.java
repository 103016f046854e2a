/*
 * Click listener for one ring on the ring screen. On a click it scans currentState for the slot
 * holding its ring, checks that slot's neighbours for the empty marker -1, and asks the screen to
 * move the ring there. Slot 6 is linked to every slot from 0 to 5, and the outer slots are linked
 * along the chain 4-5-0-1-2-3, with no link between 3 and 4.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RingTileClickListener extends ClickListener {
    final RingPuzzleScreen screen;
    /**
     * Ring number, which is also the ring's index into tileImages and its starting slot.
     */
    private final int tileIndex;

    RingTileClickListener(RingPuzzleScreen screen, int tileIndex) {
        this.screen = screen;
        this.tileIndex = tileIndex;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Stays 0 if the ring is not found; moveTile keeps each of the six rings in some slot, so
        // the scan always finds it.
        int currentSlot = 0;

        for(int i = 0; i < this.screen.currentState.length; ++i) {
            if (this.screen.currentState[i] == this.tileIndex) {
                currentSlot = i;
                break;
            }
        }

        // Exactly one of the seven slots holds -1 at any time, so at most one branch below
        // matches, and the order of checks never changes which move is made. Example: a ring in
        // slot 3 with slot 4 empty fails both of its checks and does not move.
        switch (currentSlot) {
            case 0:
                if (this.screen.currentState[6] == -1) {
                    this.screen.moveTile(this.tileIndex, 0, 6);
                } else if (this.screen.currentState[1] == -1) {
                    this.screen.moveTile(this.tileIndex, 0, 1);
                } else if (this.screen.currentState[5] == -1) {
                    this.screen.moveTile(this.tileIndex, 0, 5);
                }
                break;
            case 1:
                if (this.screen.currentState[6] == -1) {
                    this.screen.moveTile(this.tileIndex, 1, 6);
                } else if (this.screen.currentState[2] == -1) {
                    this.screen.moveTile(this.tileIndex, 1, 2);
                } else if (this.screen.currentState[0] == -1) {
                    this.screen.moveTile(this.tileIndex, 1, 0);
                }
                break;
            case 2:
                if (this.screen.currentState[6] == -1) {
                    this.screen.moveTile(this.tileIndex, 2, 6);
                } else if (this.screen.currentState[1] == -1) {
                    this.screen.moveTile(this.tileIndex, 2, 1);
                } else if (this.screen.currentState[3] == -1) {
                    this.screen.moveTile(this.tileIndex, 2, 3);
                }
                break;
            case 3:
                if (this.screen.currentState[6] == -1) {
                    this.screen.moveTile(this.tileIndex, 3, 6);
                } else if (this.screen.currentState[2] == -1) {
                    this.screen.moveTile(this.tileIndex, 3, 2);
                }
                break;
            case 4:
                if (this.screen.currentState[6] == -1) {
                    this.screen.moveTile(this.tileIndex, 4, 6);
                } else if (this.screen.currentState[5] == -1) {
                    this.screen.moveTile(this.tileIndex, 4, 5);
                }
                break;
            case 5:
                if (this.screen.currentState[6] == -1) {
                    this.screen.moveTile(this.tileIndex, 5, 6);
                } else if (this.screen.currentState[0] == -1) {
                    this.screen.moveTile(this.tileIndex, 5, 0);
                } else if (this.screen.currentState[4] == -1) {
                    this.screen.moveTile(this.tileIndex, 5, 4);
                }
                break;
            // A ring in slot 6 always moves, because the one empty slot must then be among 0 to 5,
            // and all six are checked.
            case 6:
                if (this.screen.currentState[0] == -1) {
                    this.screen.moveTile(this.tileIndex, 6, 0);
                } else if (this.screen.currentState[1] == -1) {
                    this.screen.moveTile(this.tileIndex, 6, 1);
                } else if (this.screen.currentState[2] == -1) {
                    this.screen.moveTile(this.tileIndex, 6, 2);
                } else if (this.screen.currentState[3] == -1) {
                    this.screen.moveTile(this.tileIndex, 6, 3);
                } else if (this.screen.currentState[4] == -1) {
                    this.screen.moveTile(this.tileIndex, 6, 4);
                } else if (this.screen.currentState[5] == -1) {
                    this.screen.moveTile(this.tileIndex, 6, 5);
                }
        }

    }
}
