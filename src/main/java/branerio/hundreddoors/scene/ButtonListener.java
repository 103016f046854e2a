/*
 * Handles a press of the level-three button: it locks the button, shows its pressed frame, takes
 * both plants off the stage and plays the door-open sound. It then tweens the two doors one after
 * the other, and when that sequence ends CheckCallback makes the screen show its exit arrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class ButtonListener extends ClickListener {
	
	final LevelThreeScreen screen;
	
	ButtonListener(LevelThreeScreen sc) {
		this.screen = sc;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Touch is disabled first so that a second click cannot start the door sequence again.
		screen.button.setTouchable(Touchable.disabled);
		screen.button.setDrawable(new TextureRegionDrawable(screen.buttonFrames[1]));
		screen.plants[0].remove();
		screen.plants[1].remove();
		
		SoundManager.getInstance().playDoorOpen();
		ActionSequence.create()
		.beginSequence()
		.add(TweenFactory.create(screen.doors[0], 3, 1.2f)
				.target(0, 1)
				.ease(Linear.inOut))
		.add(TweenFactory.create(screen.doors[1], 3, 1.2f)
				.target(0, 1)
				.ease(Linear.inOut))
		.end()
		.setCallback(new CheckCallback(this)).start(screen.world);		
	}

}
