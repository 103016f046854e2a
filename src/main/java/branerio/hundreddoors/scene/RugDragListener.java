/*
 * Lets the first touch pointer drag the rug horizontally while it is not locked.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class RugDragListener extends InputListener {

	final DraggableRug rug;

    RugDragListener(DraggableRug r) {
		super();
		rug = r;
	}

	@Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch so touchDragged keeps receiving it; other pointers and a
        // locked rug are ignored.
        return pointer == 0 && !rug.locked; // first pointer only
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer == 0 && !rug.locked) {// first pointer only
        	// Centres the rug on the finger's stage X and keeps Y fixed. A move whose left edge
        	// would fall outside the open range -150 to 430 is dropped, not clamped, so the rug
        	// stays at its last accepted place.
        	if( event.getStageX() - rug.getWidth()/2 > -150 && event.getStageX() - rug.getWidth()/2 < 430)
            rug.setPosition(event.getStageX() - rug.getWidth()/2, rug.getY());
        }
    }
}
