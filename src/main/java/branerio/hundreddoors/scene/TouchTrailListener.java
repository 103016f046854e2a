/*
 * Drives TouchTrailEffect from touches. touchDown moves the particles to the touch point, starts
 * them and shows the actor, and touchDragged keeps them under the finger. touchUp lets the running
 * particles finish without hiding the actor.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TouchTrailListener extends ClickListener {
	
	final TouchTrailEffect owner;

	TouchTrailListener(TouchTrailEffect owner) {
		this.owner = owner;
	}	

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {		
		owner.particles.setPosition(x, y);
		owner.particles.start();
		owner.particleActor.setVisible(true);
		// Returning ClickListener's result matters: scene2d only sends touchDragged and touchUp to
		// a listener whose touchDown returned true.
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		owner.particles.setPosition(x, y);
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.particles.allowCompletion();
		super.touchUp(event, x, y, pointer, button);
	}	
}
